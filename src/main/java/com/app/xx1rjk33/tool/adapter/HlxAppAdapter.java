/*
 * Shows app rows. onBindView loads an icon into image through a Glide request handed to
 * MidiExtractorProvider, then sets name from the item map. content is built by joining two map
 * values, each followed by a decoded string. The keys and the joining strings all come from
 * stringDecrypt at bind time, and the row position doubles as the view type.
 */
package com.app.xx1rjk33.tool.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemVxatApkBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    // Decodes a hex string and undoes the chained XOR.
    public static String stringDecrypt(String encoded, int key) {
        try {
            String table = "";
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((table.indexOf(charArray[i2]) << 4) | table.indexOf(charArray[i2 + 1]));
            }
            // The mask is key XOR 122; the key 7 used below gives 125.
            byte mask = (byte) (key ^ 122);
            byte b = (byte) (bArr[0] ^ 32);
            bArr[0] = b;
            for (int i3 = 1; i3 < length; i3++) {
                // Output i is input i XOR output i-1 XOR the mask; for example, input 50, previous
                // output 10 and mask 125 give 56 and then 69.
                byte value = (byte) (bArr[i3] ^ b);
                bArr[i3] = value;
                bArr[i3] = (byte) (value ^ mask);
                b = bArr[i3];
            }
            return new String(bArr, table);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public HlxAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup1, int type) {
        return ItemVxatApkBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> object, int position, int type, ArrayList<HashMap<String, Object>> arrayList) {
        ItemVxatApkBinding binding = (ItemVxatApkBinding) viewBinding;
        // With Integer.MIN_VALUE sizes, the source loads at full size and centerCrop fits it to
        // the view. IMMEDIATE ranks this request ahead of lower-priority ones.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(String.valueOf(object.get(stringDecrypt("", 7))))
                .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(String.valueOf(object.get(stringDecrypt("", 7))));
        // String concatenation turns absent map values into the text null instead of failing.
        binding.content.setText(object.get(stringDecrypt("", 7))
                + stringDecrypt("", 7)
                + object.get(stringDecrypt("", 7))
                + stringDecrypt("", 7));
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> object) {
        return i;
    }
}
