/*
 * Shows a list passed in the fragment arguments as a JSON string and opens entries on click.
 * onInitView parses the argument into listmap and binds an InformListAdapter whose clicks go to
 * onItemClick; without arguments no adapter is set. onItemClick compares one field of the item
 * with a decoded constant. On a match it starts BrowserActivity with two extras from the item;
 * otherwise it parses a field as a Uri and starts an implicit intent for it, logging any failure.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.xx1rjk33.adapter.InformListAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentInformBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class InformFragment extends BaseFragment<FragmentInformBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformBinding _binding, FragmentActivity activity) {
        // A large view cache keeps bound item views instead of recycling them.
        _binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            String form = getArguments().getString(stringDecrypt("", 80));
            listmap = new Gson().fromJson(form, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());

            // Animates the list's first appearance once the adapter is set just below.
            TransitionManager.beginDelayedTransition(_binding.rv, new AutoTransition());
            BaseAdapter adapter = new InformListAdapter(listmap);
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, map, position) -> onItemClick(view, map, position));
            _binding.rv.setAdapter(adapter);
        }
    }

    /**
     * Nothing is loaded later; all content comes from the arguments in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    void onItemClick(View v, HashMap map, int position) {
        // String.valueOf turns a missing value into "null", so a missing field never throws here
        // and falls to the else branch.
        if (String.valueOf(map.get(stringDecrypt("", 80))).equals(stringDecrypt("", 80))) {
            final Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 80), String.valueOf(map.get(stringDecrypt("", 80))));
            intent.putExtra(stringDecrypt("", 80), String.valueOf(map.get(stringDecrypt("", 80))));
            startActivity(intent);
        } else {
            // Uri.parse and startActivity run inside the try, so an intent that no app handles is
            // logged instead of crashing the fragment.
            try {
                Uri uritel = Uri.parse(String.valueOf(map.get(stringDecrypt("", 80))));
                Intent intentnull = new Intent();
                intentnull.setAction(stringDecrypt("", 80));
                intentnull.setData(uritel);
                startActivity(intentnull);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Decodes a hex string and undoes the chained XOR obfuscation.
    public static String stringDecrypt(String text, int key) {
        try {
            int length = text.length();
            int hexLength = length / 2;
            char[] textArray = text.toCharArray();
            byte[] bytesData = new byte[hexLength];

            for (int i = 0; i < hexLength; ++i) {
                bytesData[i] = (byte) (("".indexOf(textArray[2 * i]) << 4) | "".indexOf(textArray[2
                        * i + 1]));
            }

            // For key 80 (0x50) this gives 0x50 ^ 0x0A = 0x5A.
            byte keyByte = (byte) (key ^ 0xA);
            byte current = (byte) (bytesData[0] ^ 0x34);
            bytesData[0] = current;

            for (int i = 1; i < hexLength; ++i) {
                current = (byte) (current ^ bytesData[i] ^ keyByte);
                bytesData[i] = current;
            }

            return new String(bytesData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
