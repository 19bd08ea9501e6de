/*
 * Renders selectable list rows as a card with name and content texts taken from the row map. The
 * card and text colours are resolved from theme attributes with resource fallbacks. setSelection
 * records a chosen position in selected and asks the adapter to rebind every row.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Position recorded by setSelection; it starts at the first row.
     */
    private int selected = 0;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int type, ArrayList<HashMap<String, Object>> array) {
        ItemSwitchListBinding binding = (ItemSwitchListBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 53))));
        binding.content.setText(String.valueOf(data.get(stringDecrypt("", 53))));
        // MaterialColors.getColor resolves the theme attribute given by the numeric id against
        // context, and returns the third argument when the theme does not define that attribute.
        binding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903380, R.color.color_secondary));
        binding.name.setTextColor(MaterialColors.getColor(context, 2130903349, R.color.color_onBackground));
        binding.content.setTextColor(MaterialColors.getColor(context, 2130903349, R.color.color_onBackground));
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
            // Key 53 gives l1 = 0x35 ^ 0x21 = 0x14, and byte 0 is XORed with 0xa. As in the other
            // adapters, each later byte is XORed with the decoded byte before it, and any
            // exception yields an empty string.
            byte l1 = (byte) (key ^ 0x21);
            buffer[0] = (byte) (buffer[0] ^ 0xa);
            for (int i = 1; i < buffer.length; i++) buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ l1);
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        this.selected = position;
        // notifyDataSetChanged rebinds every row rather than only the changed ones, which is why
        // the lint warning is suppressed.
        notifyDataSetChanged();
    }

    /**
     * Each row's view type equals its position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }
}
