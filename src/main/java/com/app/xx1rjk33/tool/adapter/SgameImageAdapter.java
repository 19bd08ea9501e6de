/*
 * Shows each map as a single image tile loaded with Glide from a URL-like map value. The value is
 * read under a key rebuilt by stringDecrypt with key 58. Every row is type 0 and uses
 * ItemWallpaperThreeBinding.
 */
package com.app.xx1rjk33.tool.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemWallpaperThreeBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameImageAdapter extends BaseAdapter<HashMap<String, Object>> {

	public SgameImageAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	// Decodes a hex string whose bytes were chained with a rolling XOR.
	public static String stringDecrypt(java.lang.String input, int key){
		try {
			byte[] bytes = new byte[input.length() / 2];
			char[] chars = input.toCharArray();
			for(int i = 0; i < bytes.length; i++){
				bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
			}
			// With key 58 the mask is 0x3A ^ 0x12 = 0x28; the same key gives a different mask here
			// than in HotSearchAdapter because the constant differs.
			byte mask = (byte)(key ^ 0x12);
					bytes[0] = (byte)(bytes[0] ^ 0x45);
			for(int i = 1; i < bytes.length; i++){
					bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ mask);
			}
			return new java.lang.String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return new java.lang.String();
		}
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> _hashMap) {
		// One constant type, so all tiles share one layout.
		int viewType = 0;
		return viewType;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _hashMap, int _position, int viewType, ArrayList<HashMap<String, Object>> arr) {
		var binding = (ItemWallpaperThreeBinding) viewBinding;
		// The image is loaded at source size (Integer.MIN_VALUE is Glide's SIZE_ORIGINAL),
		// center-cropped and at immediate priority, passing through getExtractorFactory(300, true,
		// ...) before into(binding.image).
		MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).load(String.valueOf((_hashMap.get(stringDecrypt("", 58))))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
	}

	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallpaperThreeBinding.class;
	}
}
