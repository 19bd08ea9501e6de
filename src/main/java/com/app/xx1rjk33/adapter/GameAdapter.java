/*
 * Binds each map item to an ItemZbhzOneBinding row. The position view is hidden, an image is
 * loaded through Glide from one map value, and the text is set from another. Both values go
 * through String.valueOf, so a missing key yields the text "null".
 */
package com.app.xx1rjk33.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemZbhzOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public  class GameAdapter extends BaseAdapter<HashMap<String, Object>> {
    public GameAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // All rows share one layout and so one view type.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemZbhzOneBinding.class;
    }

    @Override
    public void onBindView(
            ViewBinding binding,
            HashMap<String, Object> item,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> _data
    ) {
        ItemZbhzOneBinding _self = (ItemZbhzOneBinding) binding;
        _self.position.setVisibility(View.GONE);

        // The Glide request loads at original size, since Integer.MIN_VALUE is Glide's
        // original-size marker, with centre crop and immediate priority. It is passed through
        // MidiExtractorProvider.getExtractorFactory with 300 and true before targeting the image
        // view.
        MidiExtractorProvider.getExtractorFactory(300, true,
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 15)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(_self.image);

        _self.text.setText(String.valueOf(item.get(stringDecrypt("", 15))));
    }
    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded, int key) {
        try { int length = encoded.length() / 2; char[] chars = encoded.toCharArray(); byte[] bytes = new byte[length]; for (int i = 0; i < length; i++) { bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])); } byte mask; mask = (byte) (82 ^ key); int current = 104 ^ bytes[0]; bytes[0] = (byte) current; for (int j = 1; j < length; j++) { current = current ^ bytes[j]; current = current ^ mask; bytes[j] = (byte) current; } return new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); }
        // Any exception inside the try block is printed and the method falls back to an empty
        // result.
        return "";
    }
    }
