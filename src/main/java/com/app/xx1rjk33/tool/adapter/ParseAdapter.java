/*
 * Lists found media items as image, video or audio rows. getItemViewType picks 0, 1 or 2 by
 * testing a map value for decoded substrings, and onCreateView maps each type to its binding
 * class. onBindView then fills that binding, loading images with Glide and extracting video
 * thumbnails on a background thread. Each row also shows a fixed label, a name and a formatted
 * size.
 */
package com.app.xx1rjk33.tool.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.activity.MidiExtractorProvider;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemSniffAudioBinding;
import com.app.xx1rjk33.databinding.ItemSniffImageBinding;
import com.app.xx1rjk33.databinding.ItemSniffVideoBinding;
import com.app.utility.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ParseAdapter extends BaseAdapter<HashMap<String, Object>> {

	public ParseAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	/**
	 * Sets the bitmap on the video row's image view; as with any Android view, this has to run on
	 * the UI thread.
	 */
	private static void showThumbnail(ItemSniffVideoBinding binding, android.graphics.Bitmap bitmap) {
		binding.image.setImageBitmap(bitmap);
	}
	/**
	 * Public wrapper that forwards to showThumbnail.
	 */
	public static void setThumbnail(ItemSniffVideoBinding binding, android.graphics.Bitmap bitmap) {
		showThumbnail(binding, bitmap);
	}

	// Decodes a hex string whose bytes were chained with a rolling XOR.
	public static String stringDecrypt(java.lang.String input, int key){
		try {
			byte[] bytes = new byte[input.length() / 2];
			char[] chars = input.toCharArray();
			for(int i = 0; i < bytes.length; i++){
				bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
			}
			byte mask = (byte)(key ^ 0x65);
					bytes[0] = (byte)(bytes[0] ^ 0x1c);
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
		int viewType;
		// The branches are tested in order and the first match wins, so a value containing more
		// than one of the tested substrings gets the earliest type.
		if ((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).contains(stringDecrypt("", 101))) {
			viewType = 0;
		}
		else if ((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).contains(stringDecrypt("", 101))) {
			viewType = 1;
		}
		else if ((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).contains(stringDecrypt("", 101))) {
			viewType = 2;
		}
		else {
			// A value that matches nothing falls back to the image layout.
			viewType = 0;
		}
		return viewType;
	}

	@Override
	@SuppressLint("CheckResult")
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _hashMap, int _position, int viewType, ArrayList<HashMap<String, Object>> arr) {
		if (viewType == 0) {
			var binding = (ItemSniffImageBinding) viewBinding;
			// Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap is requested at its source
			// size, center-cropped, at immediate priority. The request then goes through
			// getExtractorFactory(300, true, ...) before into(binding.image).
			MidiExtractorProvider.getExtractorFactory(300, true, Glide.with(context).asBitmap().load(String.valueOf((_hashMap.get(stringDecrypt("", 101))))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
			binding.content.setText(stringDecrypt("", 101));
			binding.name.setText(String.valueOf((_hashMap.get(stringDecrypt("", 101)))));
			// The size text is produced by replacing one decoded substring with another, parsing
			// the result as a double, rounding it to a long and formatting it. A value that does
			// not parse, including "null", throws NumberFormatException out of onBindView.
			binding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).replace(stringDecrypt("", 101), stringDecrypt("", 101))))));
		}
		if (viewType == 1) {
			var binding = (ItemSniffVideoBinding) viewBinding;
			// The map is stored as the tag so the async callback below can tell whether this row
			// has since been rebound to another item.
			binding.getRoot().setTag(_hashMap);
			// Extract the thumbnail off the main thread, then show it on the UI thread if the row still shows this item
			Executors.newCachedThreadPool().execute(() -> {
				// Thumbnail extraction runs on a new cached-pool thread; only the result is posted
				// back to the UI thread.
				var bitmap = Utils.getVideoThumbnail(String.valueOf((_hashMap.get(stringDecrypt("", 101)))));
				((Activity) context).runOnUiThread(() -> { if (binding.getRoot().getTag() == _hashMap) new ParseTask(0, binding, bitmap).run(); });
			});
			binding.content.setText(stringDecrypt("", 101));
			binding.name.setText(String.valueOf((_hashMap.get(stringDecrypt("", 101)))));
			// Same size conversion as the image branch, with the same failure on unparsable input.
			binding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).replace(stringDecrypt("", 101), stringDecrypt("", 101))))));
		}
		if (viewType == 2) {
			var binding = (ItemSniffAudioBinding) viewBinding;
			binding.name.setText(String.valueOf((_hashMap.get(stringDecrypt("", 101)))));
			binding.content.setText(stringDecrypt("", 101));
			binding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble((String.valueOf((_hashMap.get(stringDecrypt("", 101))))).replace(stringDecrypt("", 101), stringDecrypt("", 101))))));
		}
	}

	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		// The image binding is the default, so any type outside 0 to 2 is inflated as an image
		// row.
		Class<? extends ViewBinding> viewBinding = ItemSniffImageBinding.class;
		if (viewType == 0) {
			viewBinding = ItemSniffImageBinding.class;
		}
		if (viewType == 1) {
			viewBinding = ItemSniffVideoBinding.class;
		}
		if (viewType == 2) {
			viewBinding = ItemSniffAudioBinding.class;
		}
		return viewBinding;
	}
}
