/*
 * Shows a wallpaper list fetched over HTTP and opens WallpaperTwoActivity for the tapped item,
 * with a toolbar menu entry that opens WallpaperSearchActivity. initActivity sets up the bars and
 * then, only when Utils.isVPNConnected returns false, shows a loading dialog and sends a GET. The
 * response string is parsed with Gson in three steps into a list of maps, which goes to
 * WallpaperOneAdapter. Inside the callback, stringDecrypt calls resolve to the callback's own
 * private method, whose constants differ from the activity's static one.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityWallpaperOneBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.WallpaperOneAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.JsonParseException;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {
	
	/**
	 * Holds the parsed response and is then reassigned to a nested object read from it; it is used
	 * only inside onResponse.
	 */
	private HashMap<String,Object> wallpapers_map = new HashMap<>();
	/**
	 * Replaced by the parsed list in onResponse; the initial empty list is never given to an
	 * adapter.
	 */
	private ArrayList<HashMap<String,Object>> data = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",72));
		binding.ctl.setSubtitle(stringDecrypt("",72));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
		Utils.setBottomViewPadding(binding.rv,10);
		// Lets RecyclerView keep up to 999 off-screen item views instead of rebinding them on
		// scroll.
		binding.rv.setItemViewCacheSize(999);
		
		// When Utils.isVPNConnected returns true, no request, dialog or adapter is set up, so the
		// list stays blank.
		if (!Utils.isVPNConnected(this)) {
			Utils.LoadingDialog(context);
			GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
			request.url = stringDecrypt("",72);
			request.build().execute(new StringCallback() {
					@Override
					public void onError(Call c, Exception e, int code) {
						// The dialog is dismissed in both callbacks so it does not outlive the
						// request; on error nothing else is done and the list stays empty.
						Utils.loadDialog.dismiss();
					}
					@Override
					public void onResponse(String res, int code) {
						Utils.loadDialog.dismiss();
						try {
							// Gson yields generic maps whose nested values are plain Objects, so
							// each step re-serializes one value with toJson and parses it again
							// with the needed TypeToken. If a key is missing, get returns null,
							// toJson gives "null", fromJson returns null and the next get throws
							// NullPointerException, which the catch swallows, leaving no adapter.
							wallpapers_map = (HashMap) json.GsonHelper.getInstance().fromJson(res, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
							wallpapers_map = (HashMap) json.GsonHelper.getInstance().fromJson(json.GsonHelper.getInstance().toJson(wallpapers_map.get(stringDecrypt("",39))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
							data = (ArrayList) json.GsonHelper.getInstance().fromJson(json.GsonHelper.getInstance().toJson(wallpapers_map.get(stringDecrypt("",39))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							
							// Animates the RecyclerView's layout change when the adapter is
							// attached.
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							BaseAdapter<HashMap<String, Object>> adapter = new WallpaperOneAdapter(data);
							adapter.setOnItemClickListener((v, m, p) -> {
				Intent i = new Intent();
				i.setClass(WallpaperOneActivity.this, WallpaperTwoActivity.class);
				// Extras are built with String.valueOf, so a value missing from the tapped map m
				// is passed as the text "null" instead of failing.
				i.putExtra(stringDecrypt("",39), String.valueOf(m.get(stringDecrypt("",39))));
				i.putExtra(stringDecrypt("",39), String.valueOf(m.get(stringDecrypt("",39))));
				startActivity(i);
							});
							binding.rv.setAdapter(adapter);
							
						} catch (JsonParseException | NullPointerException e) {
							e.printStackTrace();
						}
					}

					// Decodes an encoded string constant used by this callback; returns "" on failure.
					private String stringDecrypt(String str, int key) {
						// Same scheme as the activity's static stringDecrypt, but with key ^ 6 and
						// a first-byte XOR of 3; for key 39, aKey is 39 ^ 6 = 33. Because it
						// shadows the static method, every stringDecrypt call in this callback,
						// including those in the item-click lambda, uses these constants.
						try {
							final int size = str.length() / 2;
							final char[] chars = str.toCharArray();
							final byte[] bytes = new byte[size];
							for (int i = 0; i < size; i++) {
								int index = i * 2;
								int high = "".indexOf(chars[index]) << 4;
								bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
							}
							byte aKey = (byte) (key ^ 6);
							byte previous = (byte) (bytes[0] ^ 3);
							bytes[0] = previous;
							for (int i = 1; i < size; i++) {
								previous = (byte) (previous ^ bytes[i] ^ aKey);
								bytes[i] = previous;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}
				});
		}
	}
	
	void onBackClick(View v) {
		onBackPressed();
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  // Adds one always-visible item with id 0 and a search icon; onOptionsItemSelected matches on
	  // that id.
	  menu.add(0, 0, 0, stringDecrypt("",72)).setIcon(R.drawable.twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	  return super.onCreateOptionsMenu(menu);
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) { 
	  // Id 0 opens WallpaperSearchActivity; the call still goes on to super, so other ids get
	  // default handling.
	  switch (item.getItemId()) {
	   
	   case 0 :
	    Intent i = new Intent(context, WallpaperSearchActivity.class);
	    startActivity(i);
	    break;
	  }
	  return super.onOptionsItemSelected(item);
	 }
	 
	// Decodes an encoded string constant; returns "" on failure.
	public static String stringDecrypt(String str, int key) {
		// Every two characters become one byte (first the high four bits, second the low four,
		// each by indexOf), then the bytes are chained: the first is XORed with 0xa and each later
		// one with the previous output and aKey. For key 72, aKey is 72 ^ 0x21 = 105.
		try {
            final int size = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            byte aKey = (byte) (key ^ 0x21);
            byte previous = (byte) (bytes[0] ^ 0xa);
            bytes[0] = previous;
            for (int i = 1; i < size; i++) {
                previous = (byte) (previous ^ bytes[i] ^ aKey);
                bytes[i] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
			e.printStackTrace();
			return "";
		}
    }
}
