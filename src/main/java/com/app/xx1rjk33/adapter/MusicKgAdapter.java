/*
 * Binds each HashMap row into an ItemMusicBangListBinding, with two map values as name and
 * content, a 1-based row number, a theme-resolved text color and an optional click handler on the
 * more view. It also keeps a selected position whose changes notify the old and new rows. Map keys
 * come from the class's own stringDecrypt.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The listener is read during binding, so rows bound before it is set get no click handler
     * until they are bound again.
     */
    private OnMoreClickListener onMoreClickListener;
    /**
     * -1 means no row is selected.
     */
    private int selected = -1;
    public MusicKgAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int _type, ArrayList<HashMap<String, Object>> _datalist) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 99))));
        binding.content.setText(String.valueOf(_data.get(stringDecrypt("", 99))));
        // Row numbers start at 1, so position 0 shows "1".
        binding.text.setText(String.valueOf(_position + 1));
        // MaterialColors.getColor resolves a theme attribute into a color int. Name and content
        // always get the same color.
        binding.name.setTextColor(MaterialColors.getColor(context, 2130903349, R.color.color_onBackground));
        binding.content.setTextColor(MaterialColors.getColor(context, 2130903349, R.color.color_onBackground));
        if (onMoreClickListener != null) {
            // The lambda captures this row's map and position at bind time, so the callback
            // receives the data shown when the row was last bound.
            binding.more.setOnClickListener((v) -> onMoreClickListener.onClick(v, _data, _position));
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row has view type 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from parameter.
    public static String stringDecrypt(String code, int parameter) {
        try {
            String stringEncrypt = code;
            int len;
            // Two input characters make each output byte, so the output length is half the input
            // length, rounded down.
            len = stringEncrypt.length() / 2;
            char[] coder = new char[len];
            byte[] object_coder = new byte[len];
            char[] ch = stringEncrypt.toCharArray();
            for (int i = 0; i < len; i++) {
                coder[i] = ch[i * 2];
                // The high and low nibbles are the two characters' positions in the lookup string.
                coder[i] = (char) ((("".indexOf(coder[i])) << 4) | ("".indexOf(ch[i * 2 + 1])));
                object_coder[i] = (byte) coder[i];
            }
            // For parameter 99 the key is 99 ^ 114 = 17.
            byte coderKey = (byte) (parameter ^ 114);
            byte tmp = (byte) (0x39 ^ object_coder[0]);
            object_coder[0] = tmp;
            // The loop chains bytes through tmp: out[i] = out[i-1] ^ in[i] ^ key.
            for (int i = 1; i < len; i++) {
                tmp ^= object_coder[i];
                tmp ^= coderKey;
                object_coder[i] = tmp;
            }
            String stringencrypt = new String(object_coder, "");
            return stringencrypt;
        } catch (Exception e) {
            // Every exception is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This replaces any earlier listener, and passing null stops new bindings from attaching
     * handlers.
     */
    public void setOnMoreClickListener(OnMoreClickListener _onMoreClickListener) {
        this.onMoreClickListener = _onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void onClick(View v, HashMap<String, Object> _data, int _position);
    }

    /**
     * Returns the stored position, or -1 if none has been set.
     */
    public int getSelection() {
        return selected;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // A call with the current position does nothing. Otherwise the previous row is notified
        // first, then the new position is stored and its row notified, so both rows are redrawn.
        // For example, moving from 2 to 5 notifies 2 and then 5.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
        }
    }
}
