/*
 * Looks up the text typed into the input field with an HTTP GET and shows fields of the first
 * result as four rows in a list. Tapping the button checks that the field is not empty and, only
 * when no VPN connection is reported, shows a loading dialog and sends the request. The response
 * callback parses the JSON, rebuilds listmap from the first entry of listmap1 and installs a new
 * ExpressAdapter. Every URL, title, error and map-key string is produced at runtime by one of two
 * helpers that share one byte-decoding routine but use different constants.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityDictionaryBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.ExpressAdapter;
import com.gyf.immersionbar.ImmersionBar;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import json.GsonHelper;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {
	/**
	 * Rows handed to the adapter, rebuilt on each successful response as four maps of two entries
	 * each.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Result array taken from the response; only its first element is read.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// init() at the end applies every setting configured on the builder before it.
		ImmersionBar selection = ImmersionBar.with(this);
		selection.transparentBar();
		selection.titleBar(binding.toolbar);
		// 33 is night mode on a normal-type device
		selection.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		selection.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		selection.init();
		
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 15));
		binding.ctl.setSubtitle(stringDecrypt("", 15));
		binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);
		
		// view padding
		Utils.setBottomViewPadding(binding.rv, 10);
		
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clearing the error on any edit removes the message set when the field was
				// submitted empty.
				binding.textInputLayout.setErrorEnabled(false);
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		binding.fab.setOnClickListener(this::onSearchClick);
	}
	
	private void onSearchClick(View _view) {
		// Empty input skips the request and shows an error on the layout instead.
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			// When a VPN is reported as connected, nothing happens: no dialog, no request and no
			// message.
			if (!Utils.isVPNConnected(this)) {
				Utils.LoadingDialog(context);
				GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
				// The URL is a decoded prefix, the input text as typed and a decoded suffix joined
				// together.
				request.url = stringDecrypt("", 15) + binding.textInputEditText.getText() + stringDecrypt("", 15);
				request.build().execute(new StringCallback() {
					@Override
					public void onError(final Call call, final Exception e, final int id) {
						// loading dialog dismiss
						Utils.loadDialog.dismiss();
					}
					
					@Override
					public void onResponse(final String response, final int id) {
						// loading dialog dismiss
						Utils.loadDialog.dismiss();
						
						try {
							// The top-level object is read as a map; one decoded key selects the
							// result array, which is serialized again and re-parsed into a list of
							// maps.
							HashMap<String, Object> map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());

							listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(decryptResponseString("", 57))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							
							// Because listmap is cleared before index 0 is read, an empty result
							// array throws IndexOutOfBoundsException with listmap already empty.
							listmap.clear();
							// Each row pairs a fixed decoded label with a value from the first
							// result passed through String.valueOf, so a missing field shows as
							// the text "null".
							HashMap<String, Object> _item = new HashMap<>();
							_item.put(decryptResponseString("", 57), decryptResponseString("", 57));
							_item.put(decryptResponseString("", 57), String.valueOf(listmap1.get((int)(0)).get(decryptResponseString("", 57))));
							listmap.add(_item);
							HashMap<String, Object> _item1 = new HashMap<>();
							_item1.put(decryptResponseString("", 57), decryptResponseString("", 57));
							_item1.put(decryptResponseString("", 57), String.valueOf(listmap1.get((int)(0)).get(decryptResponseString("", 57))));
							listmap.add(_item1);
							HashMap<String, Object> _item2 = new HashMap<>();
							_item2.put(decryptResponseString("", 57), decryptResponseString("", 57));
							_item2.put(decryptResponseString("", 57), String.valueOf(listmap1.get((int)(0)).get(decryptResponseString("", 57))));
							listmap.add(_item2);
							HashMap<String, Object> _item3 = new HashMap<>();
							_item3.put(decryptResponseString("", 57), decryptResponseString("", 57));
							_item3.put(decryptResponseString("", 57), String.valueOf(listmap1.get((int)(0)).get(decryptResponseString("", 57))));
							listmap.add(_item3);
							
							// Starting the transition before the adapter is swapped animates the
							// list change.
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							BaseAdapter adapter = new ExpressAdapter(listmap);
							adapter.setOnItemClickListener((itemView, item, position) -> {});
							binding.rv.setAdapter(adapter);
						} catch (JsonParseException | NullPointerException | IndexOutOfBoundsException e) {
							e.printStackTrace();
							if (binding.rv.getAdapter() != null) {
								binding.rv.getAdapter().notifyDataSetChanged();
							}
						}
					}
				});
			}
		} else { 
			binding.textInputLayout.setErrorEnabled(true); 
			binding.textInputLayout.setError(stringDecrypt("", 15));
		}
	}
	
	void onNavigateBack(View _view) {
		onBackPressed();
	}
	
	// Decodes the strings used when handling the lookup response
	private static String decryptResponseString(String str, int key) {
		// Each pair of input characters becomes one byte, with the two characters' positions in
		// the lookup string giving the high and low four bits; an odd trailing character is
		// dropped because len rounds down.
		try {
			// Calculate byte array length
			int len = str.length() / 2;
			// Converting strings to character arrays
			char[] data = str.toCharArray();
			// Calculate the value of each byte
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				// Combine two characters into one byte
				int low = ("").indexOf(data[i * 2]) << 4 | ("").indexOf(data[i * 2 + 1]);
				bytes[i] = (byte) low;
			}
			
			// The first byte is XORed with 0x52 alone, and each later byte with the previous
			// decoded byte and key ^ 0x1f; for key 57 that mask is 0x39 ^ 0x1f = 0x26, and
			// changing one input byte changes every output byte after it.
			byte lastbyte = 0x52;
			byte secondlastbytes = (byte) (key ^ 0x1f);
			lastbyte = bytes[0] = (byte) (bytes[0] ^ lastbyte);
			for (int i = 1; i < len; i++) {
				lastbyte = (byte) (bytes[i] ^ lastbyte ^ secondlastbytes);
				bytes[i] = lastbyte;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers get an empty string, never null.
		return "";
	}
	
	/**
	 * Same decoding as decryptResponseString, but the first byte is XORed with 0x72 and later
	 * bytes with key ^ 0x61; every caller in this class passes 15, giving a mask of 0x0f ^ 0x61 =
	 * 0x6e.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			// Calculate byte array length
			int len = str.length() / 2;
			// Converting strings to character arrays
			char[] data = str.toCharArray();
			// Calculate the value of each byte
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				// Combine two characters into one byte
				int low = ("").indexOf(data[i * 2]) << 4 | ("").indexOf(data[i * 2 + 1]);
				bytes[i] = (byte) low;
			}
			
			byte lastbyte = 0x72;
			byte secondlastbytes = (byte) (key ^ 0x61);
			lastbyte = bytes[0] = (byte) (bytes[0] ^ lastbyte);
			for (int i = 1; i < len; i++) {
				lastbyte = (byte) (bytes[i] ^ lastbyte ^ secondlastbytes);
				bytes[i] = lastbyte;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
}
