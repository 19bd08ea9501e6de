/*
 * Binds rows of a list of string-keyed maps into ItemImageVxatBinding views. The image view gets a
 * Glide request, and two text views get HTML-rendered text, all read from map entries whose keys
 * come from stringDecrypt.
 */
package com.app.xx1rjk33.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("CheckResult")
public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int pageSize, ArrayList<HashMap<String, Object>> datas) {
        // The center-cropped, immediate-priority request is passed to getExtractorFactory with 300
        // and true, and the returned object loads into binding.image.
        ItemImageVxatBinding binding = (ItemImageVxatBinding) viewBinding;
        // Integer.MIN_VALUE keeps the image at its original size
        MidiExtractorProvider.getExtractorFactory(300, true, (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(String.valueOf(bean.get(stringDecrypt("", 19)))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).into(binding.image);
        // String.valueOf turns a missing entry into the text "null"; FROM_HTML_MODE_COMPACT
        // renders markup in the value as styled text.
        binding.name.setText(HtmlCompat.fromHtml(String.valueOf(bean.get(stringDecrypt("", 19))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.content.setText(HtmlCompat.fromHtml(String.valueOf(bean.get(stringDecrypt("", 19))), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }


    public VxatAppAdapter(ArrayList<HashMap<String, Object>> itemList) {
        super(itemList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position makes every row report a distinct view type.
        return position;
    }

// Decodes a hex string whose bytes are XOR-chained with the given key
public static String stringDecrypt(String str, int key) {
    try {
        // Halving drops an odd trailing character; under two characters leaves no bytes, so the
        // write to the first byte throws.
        int length = str.length() / 2;
        char[] charArray = str.toCharArray();
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            bArr[i] = (byte) ("".indexOf(charArray[i2 + 1]) | ("".indexOf(charArray[i2]) << 4));
        }
        // Key 19 gives 19 ^ 21 = 6, the byte XORed into every position after the first.
        byte b = (byte) (key ^ 21);
        bArr[0] = (byte) (bArr[0] ^ 118);
        for (int i3 = 1; i3 < length; i3++) {
            // bArr[i3 - 1] is already decoded here, so each output byte depends on every byte
            // before it.
            bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1]);
            bArr[i3] = (byte) (bArr[i3] ^ b);
        }
        return new String(bArr, "");
    } catch (Exception e) {
        // Any exception is printed and turned into an empty result instead of reaching the caller.
        e.printStackTrace();
        return "";
    }
}

}
