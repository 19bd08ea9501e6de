/*
 * Binds each HashMap row into an ItemImageSniffBinding: an image from one map value, a name from
 * another, a fixed content text, and a size built by cleaning a value's text, parsing it as a
 * number and passing it to Utils.FormetFileSize. Map keys and the fixed texts all come from the
 * class's own stringDecrypt.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemImageSniffBinding;
import com.app.xx1rjk33.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int _type, ArrayList<HashMap<String, Object>> _datalist) {
        // The cast relies on onCreateView returning ItemImageSniffBinding.class.
        ItemImageSniffBinding binding = (ItemImageSniffBinding) viewBinding;

        // asDrawable makes Glide decode to a Drawable. Full-size source pixels are center-cropped
        // at IMMEDIATE priority, and the request is handed to
        // MidiExtractorProvider.getExtractorFactory before into() targets binding.image.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).asDrawable().load(String.valueOf(_data.get(stringDecrypt("", 28)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 28))));
        // The content text is the same decoded constant for every row.
        binding.content.setText(stringDecrypt("", 28));
        // The value's text has one decoded substring replaced by another, then it is parsed as a
        // double and rounded to a long; for example, "2048.6" gives 2049. A missing value becomes
        // "null", and that or any other non-numeric text throws NumberFormatException during
        // binding.
        binding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 28))).replace(stringDecrypt("", 28), stringDecrypt("", 28))))));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Using the position as the type gives every row a distinct type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageSniffBinding.class;
    }

    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from parameter.
    public static String stringDecrypt(String code, int parameter) {
        try {
            String stringEncrypt = code;
            int len;
            // Pairs of characters become bytes, so an odd final character is skipped.
            len = stringEncrypt.length() / 2;
            char[] coder = new char[len];
            byte[] object_coder = new byte[len];
            char[] ch = stringEncrypt.toCharArray();
            for (int i = 0; i < len; i++) {
                coder[i] = ch[i * 2];
                // Each character's index in the lookup string supplies four bits: the first gives
                // the high half and the second the low half.
                coder[i] = (char) ((("".indexOf(coder[i])) << 4) | ("".indexOf(ch[i * 2 + 1])));
                object_coder[i] = (byte) coder[i];
            }
            // For parameter 28 the key is 28 ^ 83 = 79.
            byte coderKey = (byte) (parameter ^ 83);
            // The seed touches only the first byte. The loop below chains every later byte through
            // tmp and the key, so the bytes must be decoded in order.
            byte tmp = (byte) (0x71 ^ object_coder[0]);
            object_coder[0] = tmp;
            for (int i = 1; i < len; i++) {
                tmp ^= object_coder[i];
                tmp ^= coderKey;
                object_coder[i] = tmp;
            }
            String stringencrypt = new String(object_coder, "");
            return stringencrypt;
        } catch (Exception e) {
            // Any exception prints its trace and the method returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
