/*
 * Handles the response to the GET request sent by ShortVideoActivity.getVideoUrl, mirroring
 * ShortVideoParseCallback. It dismisses the loading dialog, then checks the body for a marker. If
 * the marker is present, it cuts out a section with Utils.JieQu, splits it, and sends one detail
 * request per piece on its own thread through startDetailRequest. Otherwise, or on any exception,
 * it hides the result panel and shows a toast. ShortVideoPlayCallback reaches the activity through
 * this object's activity field.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.utils.UrlUtil;
import com.app.xx1rjk33.utils.Utils;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

class ShortVideoResponseCallback extends StringCallback {

		/**
		 * Builds the detail URL from a prefix and the piece with a substring removed, and sends a
		 * GET. The raw piece goes to ShortVideoPlayCallback, which rebuilds the same URL for
		 * playback.
		 */
		private void startDetailRequest(final String s) {
			GetBuilder requestBuilder = new GetBuilder();
			requestBuilder.url = UrlUtil.getUrl(stringDecrypt("", 27).concat(s.replace(stringDecrypt("", 27), "")));
			requestBuilder.build().execute(new ShortVideoPlayCallback(this, s));
		}

		/**
		 * This is the activity whose binding this callback and ShortVideoPlayCallback update.
		 */
		final ShortVideoActivity activity;

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onResponse(String response, int id) {
		// Dismissing first closes the dialog on every path below, including the exception path.
		Utils.loadDialog.dismiss();

		try{
			if (response.contains(stringDecrypt("", 27))) {
				for (String s: Utils.JieQu(activity.context, response, stringDecrypt("", 27),"").split(stringDecrypt("", 27))) {
					// Each piece gets its own thread and request; every successful response sets
					// the player URL and the button listeners again.
					new Thread(() -> startDetailRequest(s)).start();
				}
			} else {
				// The result panel is hidden with an animated transition, so no stale result stays
				// visible.
				TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
				activity.binding.linear.setVisibility(View.INVISIBLE);
				Toast.makeText(activity.context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any exception during parsing ends in the same hidden-panel state as a body without
			// the marker.
			androidx.transition.TransitionManager.beginDelayedTransition(activity.binding.getRoot());
			activity.binding.linear.setVisibility(View.INVISIBLE);
			Toast.makeText(activity.context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// A failed request only closes the dialog; the panel and the player keep their previous
		// state.
		Utils.loadDialog.dismiss();
	}
	
	ShortVideoResponseCallback (ShortVideoActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Same scheme as ShortVideoActivity.stringDecrypt, with first-byte constant 0x76 and mask =
	 * key ^ 0x23. For key 27 (0x1b) the mask is 0x38.
	 */
	public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++)
      {
        int index = i * 2;
        bytes[i] = (byte)("".indexOf(chars[index]) << 4 | "".indexOf(chars[(index + 1)]));
      }
      byte mask = (byte)(key ^ 0x23);
      byte value = (byte)(bytes[0] ^ 0x76);
      bytes[0] = value;
      for (int i = 1; i < length; i++)
      {
        value = (byte)(value ^ bytes[i] ^ mask);
        bytes[i] = value;
      }
      return new String(bytes, "");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
	
}
