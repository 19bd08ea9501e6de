/*
 * Binds each map in the list into an ItemWallOneBinding row by loading one image with Glide. The
 * model is a map value concatenated with a second decoded string.
 */
package com.app.xx1rjk33.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemWallOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;



public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemWallOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int pageSize, ArrayList<HashMap<String, Object>> datas) {
        ItemWallOneBinding binding = (ItemWallOneBinding) viewBinding;
        // Both decoded strings come from the same call with key 76; a missing map entry
        // concatenates as "null".
        RequestBuilder imageRequest = Glide.with(context).load(bean.get(stringDecrypt("", 76)) + stringDecrypt("", 76));
        // Integer.MIN_VALUE keeps the image at its original size
        MidiExtractorProvider.getExtractorFactory(300, true, (RequestBuilder) ((RequestBuilder) ((RequestBuilder) imageRequest.centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).into(binding.image);
    }


    public WallOneAdapter(ArrayList<HashMap<String, Object>> itemList) {
        super(itemList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type.
        return position;
    }

// Decodes a hex string whose bytes are XOR-chained with the given key
public static String stringDecrypt(String str, int key) {
    try {
        // Two input characters make one byte, and an odd trailing character is ignored.
        int length = str.length() / 2;
        char[] charArray = str.toCharArray();
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // The first character's index supplies the high nibble and the second's the low
            // nibble.
            bArr[i] = (byte) ("".indexOf(charArray[i2 + 1]) | ("".indexOf(charArray[i2]) << 4));
        }
        // Key 76 gives 76 ^ 71 = 11, XORed into every byte after the first.
        byte b = (byte) (key ^ 71);
        bArr[0] = (byte) (bArr[0] ^ 70);
        for (int i3 = 1; i3 < length; i3++) {
            // The previous byte is already decoded, so the chain runs left to right and cannot be
            // reordered.
            bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1]);
            bArr[i3] = (byte) (bArr[i3] ^ b);
        }
        return new String(bArr, "");
    } catch (Exception e) {
        // On any exception the trace is printed and an empty string is returned.
        e.printStackTrace();
        return "";
    }
}

}
