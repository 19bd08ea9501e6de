/*
 * Fills a home tool tile with name and content texts, an icon Drawable stored directly in the row
 * map, and a background built by Utils.setGradientDrawable. The two values for that background
 * come from one map string split in two. All keys and the delimiter come from stringDecrypt.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemHomeOneToolBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>>{
    
    public ToolAdapter(ArrayList<HashMap<String, Object>> array){
        super(array);
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneToolBinding.class;
    }
    
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding vb, HashMap<String, Object> data, int pos, int type, ArrayList<HashMap<String, Object>> array) {
        ItemHomeOneToolBinding binding = (ItemHomeOneToolBinding)vb;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("",92))));
        binding.content.setText(String.valueOf(data.get(stringDecrypt("",92))));
        // The stored value must be a Drawable or null; any other object makes this cast throw
        // ClassCastException.
        binding.icon.setImageDrawable((Drawable)data.get(stringDecrypt("",92)));
        // The same field is split twice by the same delimiter, and parts 0 and 1 are passed in
        // that order. A value without the delimiter throws ArrayIndexOutOfBoundsException, and any
        // parts after the second are ignored.
        Utils.setGradientDrawable(binding.musicBack,String.valueOf(data.get(stringDecrypt("",92))).split(stringDecrypt("",92))[0],String.valueOf(data.get(stringDecrypt("",92))).split(stringDecrypt("",92))[1]);
    }

    // Decodes a hex-encoded, XOR-chained obfuscated string
    public static String stringDecrypt(String str, int key) {
        try {
            int dataLen = str.length()/2;
            char[] data = str.toCharArray();
            byte[] buffer = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
            }
            // Key 92 gives l1 = 0x5c ^ 0x6d = 0x31, and byte 0 is XORed with 0x24. Any exception
            // is printed and returns an empty string.
            byte l1 = (byte) (key ^ 0x6d);
            buffer[0] = (byte) (buffer[0] ^ 0x24);
            for (int i = 1; i < buffer.length; i++) buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ l1);
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each row's view type equals its position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }
}
