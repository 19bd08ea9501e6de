/*
 * Binds each row of an app list from a map of values: it sets name, size and optional content
 * text, loads a round or center-cropped icon with Glide, and shows, colors or hides a status
 * label. Every map key and literal it compares against is produced at bind time by stringDecrypt
 * with seed 107. All rows report one view type and map to one binding class.
 */
package com.app.xx1rjk33.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AppListAdapter(ArrayList<HashMap<String, Object>> arrData) {
        super(arrData);
    }

    // Decodes a string stored as two characters per byte, each byte chained with a key derived from seed.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored; a
            // 10-character input yields 5 bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The position of the first character in the lookup alphabet supplies the high
                // four bits and the second character supplies the low four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Only the low eight bits of seed matter; seed 107 (0x6B) gives key 0x6B ^ 0x42 =
            // 0x29.
            byte key = (byte) (seed ^ 0x42);
            byte last = (byte) (bytes[0] ^ 0x18);
            bytes[0] = last;
            // Each output is the previous output XORed with the current input and the key, so
            // bytes must decode front to back; inputs 0x10, 0x20 give 0x10 ^ 0x18 = 0x08, then
            // 0x08 ^ 0x20 ^ 0x29 = 0x01.
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewbinding, HashMap<String, Object> data, int position, int viewtype, ArrayList<HashMap<String, Object>> listData) {
        ItemAppListBinding listAppLinkBinding = (ItemAppListBinding) viewbinding;
        // String.valueOf turns a missing key into the text null instead of throwing, and replace
        // strips every occurrence of the decoded substring from the name.
        listAppLinkBinding.name.setText(String.valueOf(data.get(stringDecrypt("", 107))).replace(stringDecrypt("", 107), ""));
        // The value is cast directly, so it must be a CharSequence or null; any other type throws
        // ClassCastException.
        listAppLinkBinding.size.setText((CharSequence) data.get(stringDecrypt("", 107)));
        // On a match the icon URL is a decoded prefix joined to another field, loaded
        // circle-cropped at 200 by 200 pixels with full disk caching and no animation.
        if (String.valueOf(data.get(stringDecrypt("", 107))).equals(stringDecrypt("", 107))) {
            Glide.with(context).load(stringDecrypt("", 107) + data.get(stringDecrypt("", 107))).apply(new RequestOptions().circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(listAppLinkBinding.imageview1);
        } else {
            listAppLinkBinding.content.setText(String.valueOf(data.get(stringDecrypt("", 107))));
            // Otherwise the icon source depends on a decoded marker: URLs containing it go through
            // MidiExtractorProvider with center crop, others get the same round 200-pixel load.
            if (String.valueOf(data.get(stringDecrypt("", 107))).contains(stringDecrypt("", 107))) {
                MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 107)))).centerCrop()).into(listAppLinkBinding.imageview1);
            } else {
                Glide.with(context).load(stringDecrypt("", 107) + data.get(stringDecrypt("", 107))).apply(new RequestOptions().circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(listAppLinkBinding.imageview1);
            }
        }
        // The label is decided apart from the icon branch above; a new load here into imageview1
        // replaces the earlier Glide request for that view.
        if (String.valueOf(data.get(stringDecrypt("", 107))).equals(stringDecrypt("", 107)) && !String.valueOf(data.get(stringDecrypt("", 107))).contains(stringDecrypt("", 107))) {
            Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 107)))).apply(new RequestOptions().circleCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(listAppLinkBinding.imageview1);
            listAppLinkBinding.st.setVisibility(View.VISIBLE);
            listAppLinkBinding.st.setText(stringDecrypt("", 107));
            listAppLinkBinding.st.postInvalidate();
            listAppLinkBinding.st.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        } else if (String.valueOf(data.get(stringDecrypt("", 107))).contains(stringDecrypt("", 107)) || String.valueOf(data.get(stringDecrypt("", 107))).contains(stringDecrypt("", 107))) {
            listAppLinkBinding.st.setVisibility(View.VISIBLE);
            listAppLinkBinding.st.setText(stringDecrypt("", 107));
            listAppLinkBinding.st.postInvalidate();
            listAppLinkBinding.st.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
        } else {
            listAppLinkBinding.st.setVisibility(View.GONE);
        }
    }
}
