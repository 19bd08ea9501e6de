package com.app.xx1rjk33.tool.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemAvatarBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows an avatar image and two text lines per row. The image string is loaded through Glide with
 * center crop and immediate priority, then passed through
 * MidiExtractorProvider.getExtractorFactory with 300 and true before going into the image view.
 * Each value is read from the item map under a key produced by stringDecrypt. All rows report view
 * type 0.
 */
public class AvatarAdapter extends BaseAdapter<HashMap<String,Object>> {
    @Override
    public void onBindView(ViewBinding view, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> data) {
        ItemAvatarBinding viewHolder = (ItemAvatarBinding) view;
        // Integer.MIN_VALUE keeps the original image size
        MidiExtractorProvider.getExtractorFactory(300, true,
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 103)))).centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                .into(viewHolder.image);
        // Both text lines and the image lookup call stringDecrypt with identical arguments, so all
        // three read the same key from the item. A missing key shows the text "null".
        viewHolder.txt1.setText(String.valueOf(item.get(stringDecrypt("", 103))));
        viewHolder.txt2.setText(String.valueOf(item.get(stringDecrypt("", 103))));
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAvatarBinding.class;
    }

    public AvatarAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String data, int key) {
        // Any exception during decoding is caught and printed, and an empty string is returned.
        try {
            // Each byte is built from two characters: the first gives the high nibble, the second
            // the low one. The length is halved with integer division.
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] dataBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                dataBytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | "".indexOf(dataChars[(i * 2) + 1]));
            }
            byte keyByte = (byte) (key ^ 113);
            // The first byte is unmasked by this constant alone. Every later byte is XORed with
            // keyByte and the previous result, so the output depends on decoding in order.
            byte prevByte = (byte) (1 ^ dataBytes[0]);
            dataBytes[0] = prevByte;
            for (int i2 = 1; i2 < dataBytes.length; i2++) {
                prevByte = (byte) (prevByte ^ dataBytes[i2] ^ keyByte);
                dataBytes[i2] = prevByte;
            }
            return new String(dataBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
