/*
 * Binds avatar rows: each row shows a caption from its map and loads an image from a URL in that
 * map at full size with immediate priority, wrapped by MidiExtractorProvider before it reaches the
 * view. Map keys come from stringDecrypt with seed 32, and each row's view type is its position.
 */
package com.app.xx1rjk33.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemAvatarOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarOneAdapter(ArrayList<HashMap<String, Object>> arrData) {
        super(arrData);
    }

    // Decodes a string stored as two characters per byte, each byte chained with a key derived from seed.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 32 (0x20) gives key 0x20 ^ 0x28 = 0x08; inputs 0x30, 0x40 decode to 0x30 ^ 0x25
            // = 0x15, then 0x15 ^ 0x40 ^ 0x08 = 0x5D.
            byte key = (byte) (seed ^ 0x28);
            byte last = (byte) (bytes[0] ^ 0x25);
            bytes[0] = last;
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
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewbinding, HashMap<String, Object> data, int position, int viewtype, ArrayList<HashMap<String, Object>> listData) {
        ItemAvatarOneBinding avatarOneBinding = (ItemAvatarOneBinding) viewbinding;
        // A missing key shows as the text null rather than throwing.
        avatarOneBinding.text.setText(String.valueOf(data.get(stringDecrypt("", 32))));
        // Integer.MIN_VALUE for both sides is Glide's original-size value, so the image decodes at
        // its own dimensions before center crop, and IMMEDIATE priority puts this load ahead of
        // lower-priority requests.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 32)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(avatarOneBinding.image);
    }
}
