/*
 * Builds a home screen from static data on FirstActivity: the config map, the banner entries and
 * the homeTools list. onInitView fills three text views from config, shapes two cards, wires the
 * share and search buttons, builds BannerData from each banner entry and binds the tools adapter.
 * An exception inside the try is logged, and whatever was bound before it stays. onShare starts a
 * chooser with text from config, onSearch opens SearchAppActivity, and onItemClick opens an item
 * either in BrowserActivity or through an implicit Uri intent.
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
import com.app.ui.FirstActivity;
import com.app.ui.SearchAppActivity;
import com.app.xx1rjk33.adapter.BannerAdapter;
import com.app.xx1rjk33.adapter.HomeToolsAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.bean.BannerData;
import com.app.xx1rjk33.databinding.FragmentOneBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding _binding, FragmentActivity activity) {
        // These lines run outside the try, so FirstActivity.config must already be filled; a
        // missing key shows the text "null".
        _binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 50))));
        _binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 50))));
        _binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 50))));
        Utils.CardViewShape(context, _binding.cardOne, 12, 12, 0, 0);
        Utils.CardViewShape(context, _binding.cardTwo, 24, 24, 24, 24);
        _binding.iconCard.setOnClickListener(v -> onShare(v));
        _binding.searchCard.setOnClickListener(v -> onSearch(v));
        try {
            ArrayList<BannerData> list = new ArrayList<>();
            // Each banner map yields one BannerData with image, link, title and description read
            // from it.
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerData data = new BannerData();
                data.setImagePath(String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 50))));
                data.setUrl(String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 50))));
                data.setTitle(String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 50))));
                data.setDesc(String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 50))));
                list.add(data);

                // This runs once per entry with the list built so far, so after the loop the
                // banner holds every entry; an empty banner list never reaches it.
                _binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(list);
            }

            TransitionManager.beginDelayedTransition(_binding.getRoot(), new AutoTransition());
            // The adapter reads FirstActivity.homeTools directly, so the tools must be loaded
            // before this fragment's view is created.
            BaseAdapter adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (v, item, position) -> onItemClick(v, item, position));
            _binding.rv.setAdapter(adapter);

            // This stays inside the try, so an earlier failure leaves it unset.
            _binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 50))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lazyLoad() {

    }

    public void onShare(View v) {
        // The action, extra key and MIME type are all decoded constants, and the shared text comes
        // from config.
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 50));
        intent.putExtra(stringDecrypt("", 50), String.valueOf(FirstActivity.config.get(stringDecrypt("", 50))));
        intent.setType(stringDecrypt("", 50));
        // createChooser makes the user pick a target every time.
        startActivity(Intent.createChooser(intent, stringDecrypt("", 50)));
    }

    void onSearch(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    /**
     * String.valueOf turns a missing field into "null", so it falls to the implicit-intent branch.
     */
    void onItemClick(View v, HashMap item, int position) {
        if (String.valueOf(item.get(stringDecrypt("", 50))).equals(stringDecrypt("", 50))) {
            final Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 50), String.valueOf(item.get(stringDecrypt("", 50))));
            intent.putExtra(stringDecrypt("", 50), String.valueOf(item.get(stringDecrypt("", 50))));
            startActivity(intent);
        } else {
            // An unparsable value or an intent no app handles is logged instead of crashing.
            try {
                Uri uritel = Uri.parse(String.valueOf(item.get(stringDecrypt("", 50))));
                Intent intentnull = new Intent();
                intentnull.setAction(stringDecrypt("", 50));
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

            // For key 50 (0x32) this gives 0x32 ^ 0x3B = 0x09, and the first byte is XORed with 7.
            byte keyByte = (byte) (key ^ 0x3b);
            byte current = (byte) (bytesData[0] ^ 7);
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
