/*
 * Binds each map item to an ItemImageBinding row by loading one map value as a drawable through
 * Glide. The request is centre-cropped at immediate priority and passed through
 * MidiExtractorProvider.getExtractorFactory with 300 and true before it reaches the image view.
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

public  class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {
	public HcWallAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}
	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// Returns the position as the view type, so each row reports a distinct type; onCreateView
		// ignores it and always uses ItemImageBinding.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemImageBinding.class;
	}

	@Override
	public void onBindView(
			ViewBinding binding,
			HashMap<String, Object> item,
			int position,
			int viewType,
			ArrayList<HashMap<String, Object>> _data
	) {
		ItemImageBinding _self = (ItemImageBinding) binding;
		// The map value is handed to Glide as a raw Object, not converted to a String, so its
		// runtime type decides how Glide loads it.
		MidiExtractorProvider.getExtractorFactory(300, true,
				Glide.with(context).asDrawable().load(item.get(stringDecrypt("", 108))).centerCrop().priority(Priority.IMMEDIATE)).into(_self.image);
	}
	// Decodes an obfuscated string constant.
	public static String stringDecrypt(String encoded, int key) {
		try { char[] chars = encoded.toCharArray(); int length = encoded.length() / 2; byte[] bytes = new byte[length]; for (int i = 0; i < length; i++) { bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])); } byte mask; mask = (byte) (41 ^ key); int current = 114 ^ bytes[0]; bytes[0] = (byte) current; for (int j = 1; j < length; j++) { current = current ^ bytes[j]; current = current ^ mask; bytes[j] = (byte) current; } return new String(bytes, ""); } catch (Exception e) { e.printStackTrace(); }
		// Any exception inside the try block is printed and the method falls back to an empty
		// result.
		return "";
	}
	}
