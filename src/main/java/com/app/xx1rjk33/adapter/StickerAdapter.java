/*
 * Shows each sticker row as a single centre-cropped image in ItemImageBinding. The URL is a fixed
 * prefix from stringDecrypt joined to a map value, and the target width and height come from two
 * more map fields. The Glide request goes through MidiExtractorProvider before it loads into
 * binding.image.
 */
package com.app.xx1rjk33.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>>{
    
    public StickerAdapter(ArrayList<HashMap<String, Object>> array){
        super(array);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }
    
    @Override
    public void onBindView(ViewBinding vb, HashMap<String, Object> data, int pos, int type, ArrayList<HashMap<String, Object>> array) {
        ItemImageBinding binding = (ItemImageBinding)vb;
        // Width and height are parsed as doubles, rounded to a long and cast to int, so "63.5"
        // becomes 64. A missing or non-numeric field makes parseDouble throw, and a missing path
        // value is joined to the prefix as the text "null".
        MidiExtractorProvider.getExtractorFactory(300, true, 
        Glide.with(context)
        .load(stringDecrypt("",63) + data.get(stringDecrypt("",63)))
        .centerCrop()
        .override((int)Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("",63))))), (int)Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("",63))))))
        .priority(Priority.IMMEDIATE))
        .into(binding.image);
    }

    // Decodes a hex-encoded, XOR-chained obfuscated string
    public static String stringDecrypt(String str, int key) {
        // The decoding is the same as ShortVideoAdapter's, but with this class's constants. Byte 0
        // is XORed with 0x3d, and l1 for key 63 is 0x3f ^ 0x3d = 0x02. Input shorter than two
        // characters, or any other failure, is printed and returns an empty string.
        try {
            int dataLen = str.length()/2;
            char[] data = str.toCharArray();
            byte[] buffer = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
            }
            byte l1 = (byte) (key ^ 0x3d);
            buffer[0] = (byte) (buffer[0] ^ 0x3d);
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
