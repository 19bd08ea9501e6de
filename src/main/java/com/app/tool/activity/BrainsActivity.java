/*
 * Shows a randomly chosen numbered entry fetched from a fixed URL. The first extracted part fills
 * textInputEditText1 at once, and button2 reveals the second part in textInputEditText2.
 * initActivity sets up the bars and toolbar, fixes the range 0 to 3642 and fetches one entry
 * immediately, and button1 fetches another. Each fetch opens Utils.loadDialog, both response paths
 * dismiss it, and Gb2312StringCallback delivers the text that is applied on the UI thread.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityBrainsBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.utils.Gb2312StringCallback;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import okhttp3.Call;

public class BrainsActivity extends BaseActivity<ActivityBrainsBinding> {
	private Random random;
    private int min;
    private int max;
	/**
	 * This is the number of the entry being fetched; the worker thread reads it when building the
	 * URL.
	 */
	private int s;

	@Override
	public void initActivity(Bundle bundle){
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.titleBar(binding.toolbar);
		// 33 = night mode with the normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode!=33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!=33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 83));
		binding.ctl.setSubtitle(stringDecrypt("", 83));
		binding.toolbar.setNavigationOnClickListener(this::onBackClick);
		Utils.setBottomViewPadding(binding.linear, 10);
		random=new Random();
		min=0;
		max=3642;
		get();
		binding.button1.setOnClickListener(this::onGetClick);
	}

	void onBackClick(View v){
		onBackPressed();
	}

	private void onGetClick(View v){
		get();
	}

	private void get(){
		Utils.LoadingDialog(context);
		// nextInt(max) gives 0 to 3641; with min 0 the modulo by 3643 changes nothing, so for
		// example 1200 stays 1200.
		int number=random.nextInt(max);
		s=number%(max-min+1)+min;
		// The request is built and started on a new thread; any exception thrown while building it
		// is only printed.
		new Thread(() -> {
			try {
				com.zhy.http.okhttp.builder.GetBuilder builder = new com.zhy.http.okhttp.builder.GetBuilder();
				builder.url= stringDecrypt("", 83)+s;
				builder.build().execute(new Gb2312StringCallback() {
					@Override
					public void onError(Call request, Exception exception, int id) {
						Utils.loadDialog.dismiss();
					}

					@Override
					public void onResponse(String response, int id) {
						// The dialog closes before the text is applied, and the UI update is
						// posted with runOnUiThread.
						Utils.loadDialog.dismiss();
						try {
							runOnUiThread(() -> applyResponse(response));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					private void applyResponse(String s){
						binding.textInputEditText1.setText(Utils.JieQu(context, s, stringDecrypt("", 73), stringDecrypt("", 73)));
						// Clearing the second field hides the previous entry's part until button2
						// is pressed again.
						binding.textInputEditText2.setText("");
						// The listener is replaced on every response and captures that response's
						// text, so button2 reveals the part belonging to the latest entry.
						binding.button2.setOnClickListener(views -> binding.textInputEditText2.setText(Utils.JieQu(context, s, stringDecrypt("", 73), stringDecrypt("", 73))));
					}

					// Decodes an encoded string constant; the response markers use this key pair.
					public static String stringDecrypt(String s, int i) {
						// Same decoding scheme as the activity's stringDecrypt, with start key
						// 0x11 and per-byte key i ^ 0x32, so i = 73 gives 0x7B (123). Calls inside
						// the callback, as in applyResponse, resolve to this method.
						try {
							int i1 = s.length() / 2;
							char[] cs = s.toCharArray();
							byte[] bs = new byte[i1];
							for (int i2 = 0; i2 < i1; i2++) {
								int i3 = i2 * 2;
								int i4 = "".indexOf(cs[i3]) << 4;
								bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
							}
							byte b = (byte) (i ^ 0x32);
							byte b1 = (byte) (bs[0] ^ 0x11);
							bs[0] = b1;
							for (int i2 = 1; i2 < i1; i2++) {
								b1 = (byte) (b1 ^ bs[i2] ^ b);
								bs[i2] = b1;
							}
							return new String(bs, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	// Decodes an encoded string constant.
	public static String stringDecrypt(String s, int i) {
		// Turns each character pair into a byte from its two nibbles, then XORs the first byte
		// with 0x66 and each later byte with the previous result and with i ^ 9, so i = 83 gives a
		// per-byte key of 0x5A (90). Errors are printed and yield an empty string.
		try {
			int i1 = s.length() / 2;
			char[] cs = s.toCharArray();
			byte[] bs = new byte[i1];
			for (int i2 = 0; i2 < i1; i2++) {
				int i3 = i2 * 2;
				int i4 = "".indexOf(cs[i3]) << 4;
				bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
			}
			byte b = (byte) (i ^ 9);
			byte b1 = (byte) (bs[0] ^ 0x66);
			bs[0] = b1;
			for (int i2 = 1; i2 < i1; i2++) {
				b1 = (byte) (b1 ^ bs[i2] ^ b);
				bs[i2] = b1;
			}
			return new String(bs, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

}
