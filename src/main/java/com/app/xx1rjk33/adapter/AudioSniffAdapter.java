/*
 * Binds each audio row by showing a file name guessed from a stored URL and a formatted size
 * computed from a stored number. Map keys and literals come from stringDecrypt with seed 84, and
 * each row reports its own position as view type while all types share one binding class.
 */
package com.app.xx1rjk33.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemAudioSniffBinding;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> arrData) {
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
            // Seed 84 (0x54) gives key 0x54 ^ 0x28 = 0x7C, and the first byte is XORed with 0x41
            // before the chain starts.
            byte key = (byte) (seed ^ 0x28);
            byte last = (byte) (bytes[0] ^ 0x41);
            bytes[0] = last;
            // Each byte is XORed with the previous decoded byte and the key, so bytes decode
            // strictly in order.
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
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewbinding, HashMap<String, Object> data, int position, int viewtype, ArrayList<HashMap<String, Object>> listData) {
        ItemAudioSniffBinding listAppLinkBinding = (ItemAudioSniffBinding) viewbinding;
        // With no content disposition or MIME type, URLUtil.guessFileName derives the name from
        // the URL alone.
        listAppLinkBinding.name.setText(URLUtil.guessFileName(String.valueOf(data.get(stringDecrypt("", 84))), null, null));
        // After the decoded replacement the value must parse as a double or NumberFormatException
        // is thrown; 1536.6 rounds to 1537 before Utils.FormetFileSize formats it.
        listAppLinkBinding.content.setText(Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 84))).replace(stringDecrypt("", 84), stringDecrypt("", 84))))));
    }
}
