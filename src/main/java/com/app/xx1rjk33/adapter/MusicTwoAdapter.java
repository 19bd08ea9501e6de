/*
 * Binds each HashMap row into an ItemMusicTwoBinding: a name from one map value, a content line
 * that lists another value as an array of strings, and a Glide image from a third. Map keys come
 * from the class's own stringDecrypt.
 */
package com.app.xx1rjk33.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int _type, ArrayList<HashMap<String, Object>> _datalist) {
        // The cast relies on onCreateView returning ItemMusicTwoBinding.class.
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 14))));
        // The value is written to JSON with Gson and read back as ArrayList<String>, which turns
        // whatever list type the map holds into strings. A missing value becomes JSON null and so
        // a null list.
        ArrayList<String> genreList = new Gson().fromJson(new Gson().toJson(_data.get(stringDecrypt("", 14))), new TypeToken<ArrayList<String>>() {}.getType());
        // A null list shows as empty text. Otherwise Arrays.toString formats the list, so Pop and
        // Rock show as "[Pop, Rock]".
        binding.content.setText(genreList == null ? "" : Arrays.toString(genreList.toArray(new String[0])));
        // Full-size source pixels are center-cropped at IMMEDIATE priority, passed through
        // MidiExtractorProvider.getExtractorFactory with 300 and true, and loaded into
        // binding.image.
        MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 14)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position has its own type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from parameter.
    public static String stringDecrypt(String code, int parameter) {
        try {
            String stringEncrypt = code;
            int len;
            // The length is halved because two characters encode one byte.
            len = stringEncrypt.length() / 2;
            char[] coder = new char[len];
            byte[] object_coder = new byte[len];
            char[] ch = stringEncrypt.toCharArray();
            for (int i = 0; i < len; i++) {
                coder[i] = ch[i * 2];
                // The pair's positions in the lookup string supply the high and low nibbles.
                coder[i] = (char) ((("".indexOf(coder[i])) << 4) | ("".indexOf(ch[i * 2 + 1])));
                object_coder[i] = (byte) coder[i];
            }
            // For parameter 14 the key is 14 ^ 112 = 126.
            byte coderKey = (byte) (parameter ^ 112);
            byte tmp = (byte) (0x29 ^ object_coder[0]);
            object_coder[0] = tmp;
            // tmp carries the previous decoded byte, giving out[i] = out[i-1] ^ in[i] ^ key.
            for (int i = 1; i < len; i++) {
                tmp ^= object_coder[i];
                tmp ^= coderKey;
                object_coder[i] = tmp;
            }
            String stringencrypt = new String(object_coder, "");
            return stringencrypt;
        } catch (Exception e) {
            // Any exception prints its trace and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
