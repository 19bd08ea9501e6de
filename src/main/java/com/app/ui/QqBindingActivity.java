/*
 * Sends the text typed into an input field as the end of a GET request URL, parses the JSON reply
 * into a map, and shows three of its values in a text view that can then be copied to the
 * clipboard. onQueryClick drives the request: it shows a loading dialog, and the success callback
 * and the error callback each dismiss that dialog. initActivity sets the system bars and window
 * insets and attaches listener objects to the toolbar, the fab and the copy button. Three
 * stringDecrypt variants exist, each with its own constants, and calls resolve to the innermost
 * one in scope.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityQqBindingBinding;
import com.app.xx1rjk33.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {

	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	/*
	    解码辅助方法
	*/
	public static String stringDecrypt(String data, int seed) {
		try {
			int length = data.length() / 2;
			char[] chars = data.toCharArray();
			byte[] bytes = new byte[length];

			// 十六进制解码
			for (int i = 0; i < length; i++) {
				int high = "".indexOf(chars[i * 2]) << 4;
				int low = "".indexOf(chars[i * 2 + 1]);
				bytes[i] = (byte) (high | low);
			}

			// 轻量级异或解码
			byte key = (byte) (seed ^ 0x33);
			// The first byte uses 0x49; for seed 39 the chained key is 0x27 ^ 0x33 = 0x14.
			bytes[0] = (byte) (bytes[0] ^ 0x49);
			for (int i = 1; i < bytes.length; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
			}

			return new String(bytes, "");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	
	public static void onQueryClick(QqBindingActivity activity, View _view) {
		// An empty field only shows a toast, so no dialog is opened and no request is sent.
		if (TextUtils.isEmpty(activity.binding.textInputEditText1.getText())) {
			Toast.makeText(activity.context, stringDecrypt("", 39), Toast.LENGTH_SHORT).show();
		}
		else {
			Utils.LoadingDialog(activity.context);
			GetBuilder b = new GetBuilder();
			// The URL is the decoded prefix followed by the field text exactly as typed.
			b.url = stringDecrypt("", 39) + activity.binding.textInputEditText1.getText();
			b.build().execute(new StringCallback() {
				@Override
				@SuppressLint("")
				public void onResponse(String response, int id) {
					// The dialog is dismissed before parsing, so it closes even if the parse
					// fails.
					Utils.loadDialog.dismiss();
					try {
						// If the parser returns a null map, _map.get throws a
						// NullPointerException, which the catch below handles like a parse error
						// by showing the message in a copy dialog.
						HashMap<String, Object> _map= GsonHelper.getGson().fromJson(response,new TypeToken<HashMap<String, Object>>(){}.getType());
						androidx.transition.TransitionManager.beginDelayedTransition(activity.binding.getRoot());
						// Calls here resolve to the callback's own stringDecrypt, not the
						// activity's; a key missing from the reply is printed as "null".
						activity.binding.textview.setText(stringDecrypt("", 85) + _map.get(stringDecrypt("", 85))
								+ stringDecrypt("", 85) + _map.get(stringDecrypt("", 85)) + stringDecrypt("", 85) + _map.get(stringDecrypt("", 85)));
					} catch (JsonParseException | NullPointerException e) {
						Utils.CopyDialog(activity.context, "", e.toString());
					}
				}

				/*
				    解码辅助方法（回调内使用）
				*/
				public static String stringDecrypt(String data, int seed) {
					try {
						int length = data.length() / 2;
						char[] chars = data.toCharArray();
						byte[] bytes = new byte[length];

						// 十六进制解码
						for (int i = 0; i < length; i++) {
							int high = "".indexOf(chars[i * 2]) << 4;
							int low = "".indexOf(chars[i * 2 + 1]);
							bytes[i] = (byte) (high | low);
						}

						// 轻量级异或解码
						byte key = (byte) (seed ^ 0x63);
						// For seed 85 the key here is 0x55 ^ 0x63 = 0x36, with 0x7B applied to the
						// first byte.
						bytes[0] = (byte) (bytes[0] ^ 0x7B);
						for (int i = 1; i < bytes.length; i++) {
							bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
						}

						return new String(bytes, "");

					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					// Dismissing here as well means the loading dialog never stays open after a
					// network failure.
					Utils.loadDialog.dismiss();
					Utils.CopyDialog(activity.context, "", e.toString());
				}
			});
		}
	}

	
	public static void onNavigationClick(QqBindingActivity activity, View _view) {
		activity.onBackPressed();
	}

	
	public static void onCopyClick(QqBindingActivity activity, View _view) {
		// The system service is looked up by a decoded name and cast directly to ClipboardManager.
		ClipboardManager cm = (ClipboardManager) activity.context.getSystemService(stringDecrypt("", 39));
		// Copies whatever the text view holds at that moment, including text from an earlier
		// query.
		ClipData cd = ClipData.newPlainText(stringDecrypt("", 39), activity.binding.textview.getText().toString());
		cm.setPrimaryClip(cd);
		Toast.makeText(activity.context, stringDecrypt("", 39), Toast.LENGTH_SHORT).show();
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar selection = ImmersionBar.with(this);
		selection.transparentBar();
		selection.titleBar(binding.toolbar);
		selection.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		selection.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		selection.init();
		ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new OnApplyWindowInsetsListener() {
			@Override
			@NonNull
			public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
				// Only the bottom edge of the system-bar insets is added to the padding.
				Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				view.setPadding(Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0), Utils.dp2px(context, 0) + navigationInsets.bottom);
				// Returning CONSUMED stops the insets from being passed on to the children of
				// linear.
				return WindowInsetsCompat.CONSUMED;
			}
		});
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 39));
		binding.toolbar.setNavigationOnClickListener(new QqNavigationClickListener(this, 1));
		binding.fab.setOnClickListener(new QqQueryClickListener(this, 1));
		binding.copy.setOnClickListener(new BuyerQqClickListener(this, 1));
	}
}
