/*
 * Binds string-keyed maps to wallpaper rows, loading each row's image through Glide from the text
 * of one map value chosen by a stringDecrypt key.
 */
package com.app.xx1rjk33.tool.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        // A single view type, so every row uses ItemWallpaperTwoBinding.
        return 0;
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }
    
    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> _data, int _position, int _viewType, ArrayList<HashMap<String, Object>> _list) {
        ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding)_binding;
        
        // String.valueOf makes a missing entry the text "null"; Integer.MIN_VALUE is Glide's
        // original-size marker; the builder goes through getExtractorFactory before into().
        MidiExtractorProvider.getExtractorFactory(300, true, com.bumptech.glide.Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 4)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(com.bumptech.glide.Priority.IMMEDIATE)).into(binding.image);
    }
    
    public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int n = (str.length() / 2);
            char[] v = str.toCharArray();
            byte[] b = new byte[n];
            // Two characters per byte, each mapped to a nibble by its index in the lookup string.
            for (int i = 0; i < n; i++)
                b[i] = (byte)(("".indexOf(v[2 * i]) << 4) | "".indexOf(v[2 * i + 1]));
            // With key 4: 4 ^ 0x39 = 0x3D.
            byte key8 = (byte) ((key ^ 0x39) & 0xFF);
            byte k = (byte) ((b[0] ^ 0x30) & 0xFF);
            b[0] = k;
            for (int i = 1; i < n; i++) {
                // Output byte i is output i-1 XOR input i XOR key8.
                k = (byte) ((k ^ b[i] ^ key8) & 0xFF);
                b[i] = k;
            }
            return new String(b, "");
        } catch(Exception e) { e.printStackTrace(); }
        return "";
    }
}
