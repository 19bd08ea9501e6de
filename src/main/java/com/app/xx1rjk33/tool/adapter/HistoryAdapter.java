/*
 * Binds history rows; each item map gives an image address, a time and a name. onBindView tags the
 * row with its map and starts a Glide bitmap load into a CustomTarget. When the bitmap arrives,
 * the callback sets it and asks Palette for a muted color to tint the card. Both the load and the
 * palette finish later, so each callback first checks that the row's tag is still the same map;
 * this keeps a reused row from showing another item's picture or color.
 */
package com.app.xx1rjk33.tool.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemHistoryBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends BaseAdapter<HashMap<String,Object>> {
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
            // The mask is key XOR 18; the key 76 used below gives 94.
            byte mask = (byte) (key ^ 18);
            byte b = (byte) (bArr[0] ^ 104);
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
    public HistoryAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemHistoryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding1, HashMap<String, Object> hashMap, int i, int i2, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHistoryBinding binding = (ItemHistoryBinding) viewBinding1;
        // The tag must be set before the load starts, so that the identity checks below compare
        // against this bind's map.
        binding.getRoot().setTag(hashMap);
        RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(String.valueOf(hashMap.get(stringDecrypt("", 76))));
        load.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                // This is a reference comparison: a reused row has been re-tagged with a different
                // map, so this late result is dropped.
                if (binding.getRoot().getTag() != hashMap) return;
                binding.image.setImageBitmap(resource);
                // Integer.MIN_VALUE is the fallback color when Palette finds no muted swatch. The
                // tag is checked again because generation finishes asynchronously.
                Palette.from(resource).generate(palette -> { if (binding.getRoot().getTag() == hashMap) binding.layout.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE)); });
            }
        });
        binding.time.setText(String.valueOf(hashMap.get(stringDecrypt("", 76))));
        binding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 76))));
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> object) {
        return 0;
    }
}
