/*
 * Shows a daily reading fetched over HTTP. initActivity styles the bars and clears the collapsing
 * toolbar texts, then get() sends one GET request unless a VPN is connected. The callback cuts the
 * content out of the response with Utils.JieQu and fills in the title, the subtitle and an HTML
 * body. Two stringDecrypt methods use different constants: calls inside the callback bind to the
 * nested one and calls in get() bind to the outer one, so moving a call across that boundary
 * changes its result.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityDayReadBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.GetBuilder;

public class DayReadActivity extends BaseActivity<ActivityDayReadBinding> {
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		
		// The titles start empty and are filled in only after a response arrives.
		binding.ctl.setTitle("");
		binding.ctl.setSubtitle("");
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		Utils.setBottomViewPadding(binding.linear, 20);
		get();
	}
	
	private void get() {
		// With a VPN connected, no request, dialog or message happens and the screen stays blank.
		if (!Utils.isVPNConnected(context)) {
			Utils.LoadingDialog(context);
			GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
			// The URL is assigned to the builder field directly, and the header value is the
			// WebView default user agent.
			requestBuilder.url = stringDecrypt("", 59);
			requestBuilder.addHeader(stringDecrypt("", 59), WebSettings.getDefaultUserAgent(context));
			requestBuilder.build().execute(new StringCallback() {
				@Override
				public void onResponse(String str, int code) {
					// The dialog is dismissed first on both the response path and the error path,
					// so it closes however the request ends.
					Utils.loadDialog.dismiss();
					try {
						TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
						// JieGuo is cut from the whole response, and the title, subtitle and body
						// are then cut from JieGuo; any exception stops the remaining updates and
						// is printed.
						String JieGuo = Utils.JieQu(context, str, stringDecrypt("", 116), stringDecrypt("", 116));
						
						binding.ctl.setTitle(Utils.JieQu(context, JieGuo, stringDecrypt("", 116), stringDecrypt("", 116)));
						binding.ctl.setSubtitle(stringDecrypt("", 116) + Utils.JieQu(context, JieGuo, stringDecrypt("", 116), stringDecrypt("", 116)));

						// The body is parsed as HTML in compact mode; scrolling to the top and
						// expanding the app bar then show the new text from its start.
						binding.linear.setText(HtmlCompat.fromHtml(Utils.JieQu(context, JieGuo, stringDecrypt("", 116), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
						binding.nsv.smoothScrollTo(0, 0);
						binding.appbar.setExpanded(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// A nested static copy with the constants 26 and 110; every stringDecrypt call
				// written inside this callback resolves here, not to the outer method.
				public static String stringDecrypt(String str, int key) {
					StringBuilder result = new StringBuilder();
					try {
						String hexString = "";
						// Decode character pairs to bytes
						int length = str.length() / 2;
						char[] hexChars = str.toCharArray();
						byte[] bytes = new byte[length];
						for (int i = 0; i < length; i++) {
							int pos = i * 2;
							bytes[i] = (byte) ((hexString.indexOf(hexChars[pos]) << 4) | hexString.indexOf(hexChars[pos + 1]));
						}
						// Undo the chained XOR with the key
						byte constantByte = (byte) (key ^ 26);
						byte prevByte = (byte) (bytes[0] ^ 110);
						bytes[0] = prevByte;
						for (int i = 1; i < length; i++) {
							prevByte = (byte) (prevByte ^ bytes[i] ^ constantByte);
							bytes[i] = prevByte;
						}
						result.append(new String(bytes, ""));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result.toString();
				}
				
				@Override
				public void onError(Call Call, Exception e, int errid) {
					Utils.loadDialog.dismiss();
				}
			});
		}
	}

    /**
     * The outer copy, used by get(): it decodes the pairs the same way, but the chain uses key^16
     * and a first-byte mask of 77.
     */
    public static String stringDecrypt(String str, int key) {
		StringBuilder result = new StringBuilder();
		try {
			String hexString = "";
			// Decode character pairs to bytes
			int length = str.length() / 2;
			char[] hexChars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				bytes[i] = (byte) ((hexString.indexOf(hexChars[pos]) << 4) | hexString.indexOf(hexChars[pos + 1]));
			}
			// Undo the chained XOR with the key
			byte constantByte = (byte) (key ^ 16);
			byte prevByte = (byte) (bytes[0] ^ 77);
			bytes[0] = prevByte;
			for (int i = 1; i < length; i++) {
				prevByte = (byte) (prevByte ^ bytes[i] ^ constantByte);
				bytes[i] = prevByte;
			}
			result.append(new String(bytes, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

}
