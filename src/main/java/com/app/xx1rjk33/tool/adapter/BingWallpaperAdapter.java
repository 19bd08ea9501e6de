/*
 * Binds wallpaper rows. Each item map supplies a title, a subtitle and an image path. onBindView
 * sets both texts, then loads the image through a Glide request that is passed via
 * MidiExtractorProvider into imageview1. Every key and the address prefix come from stringDecrypt
 * at bind time.
 */
package com.app.xx1rjk33.tool.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemBingWallpaperBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class BingWallpaperAdapter extends BaseAdapter<HashMap<String, Object>> {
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
            // The mask is key XOR 25; with the key 34 used below it is 59.
            byte mask = (byte) (key ^ 25);
            byte b = (byte) (bArr[0] ^ 47);
            bArr[0] = b;
            for (int i3 = 1; i3 < length; i3++) {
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
    public BingWallpaperAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemBingWallpaperBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> object, int i, int i2, ArrayList<HashMap<String, Object>> arrayList) {
        ItemBingWallpaperBinding inflate = (ItemBingWallpaperBinding) viewBinding;
        // String.valueOf turns a missing key into the text null rather than throwing.
        inflate.title.setText(String.valueOf(object.get(stringDecrypt("", 34))));
        inflate.subtitle.setText(String.valueOf(object.get(stringDecrypt("", 34))));
        // The image address is a decoded prefix joined to a value from the map, so a missing value
        // appends the text null. Integer.MIN_VALUE asks Glide for the original size before the
        // center crop.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(stringDecrypt("", 34) + object.get(stringDecrypt("", 34))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(inflate.imageview1);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> object) {
        // Returning the position gives each row its own view-type value.
        return i;
    }
}
