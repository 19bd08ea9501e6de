/*
 * Shows each map as a titled group whose nested list holds buttons built from a nested value of
 * the same map. onBindView converts that value to a list of maps, wraps it in a new ButtonAdapter
 * with an ActivityCallbacks click listener, and attaches it to the row's RecyclerView. The view
 * type reported for each row equals its position.
 */
package com.app.xx1rjk33.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemIptvBinding;
import com.app.tool.activity.ActivityCallbacks;

import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>> {

	public IptvAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
	/**
	 * Public entry that forwards its arguments unchanged to the private onBindItem.
	 */
	public static void bindItem(View view, HashMap map, int position) {
		onBindItem(view, map, position);
	}

	private static void onBindItem(View view, HashMap map, int position) {
	}
	// Decodes a hex string whose bytes were chained with a rolling XOR.
	public static String stringDecrypt(java.lang.String input, int key){
		try {
			byte[] bytes = new byte[input.length() / 2];
			char[] chars = input.toCharArray();
			for(int i = 0; i < bytes.length; i++){
				bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
			}
			// With key 41 the mask is 0x29 ^ 0x2c = 0x05.
			byte mask = (byte)(key ^ 0x2c);
					bytes[0] = (byte)(bytes[0] ^ 0x5e);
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
		// Returning the position gives every row a distinct type value, while onCreateView ignores
		// the type and always returns ItemIptvBinding.
		return position;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _hashMap, int _position, int viewType, ArrayList<HashMap<String, Object>> arr) {
		var binding = (ItemIptvBinding) viewBinding;
		binding.title.setText(String.valueOf((_hashMap.get(stringDecrypt("", 41)))));
		// JSON round trip turns the nested value into a list of maps
		var _iptv = (ArrayList<HashMap<String, Object>>) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson((_hashMap.get(stringDecrypt("", 41)))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
		// Each bind creates a fresh adapter and listener, so nothing from a previously bound row's
		// nested list carries over.
		var adapter = new ButtonAdapter(_iptv);
		adapter.setOnItemClickListener(new ActivityCallbacks());
		// Lets the nested list hold up to 999 off-screen item views in its cache before they move
		// to the shared recycled pool.
		binding.rv.setItemViewCacheSize(999);
		binding.rv.setAdapter(adapter);
	}

	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemIptvBinding.class;
	}
}
