/*
 * Builds a detail screen with a collapsing toolbar, a header image loaded through Glide, and a
 * two-button toggle that shows one of two content panels. An options-menu item with id 0 queues a
 * file download through Aria and then shows a Snackbar. Screen texts, the image URL and the
 * download parameters all come from stringDecrypt at runtime. The static click handlers take the
 * activity as a parameter, so they use its public context and can be called from outside the
 * instance.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityNewsBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

	private HashMap<String, Object> map = new HashMap<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// Bar icons turn dark whenever the whole uiMode value is anything other than exactly 33,
		// so any extra flag in uiMode also counts as different.
		ImmersionBar selection = ImmersionBar.with(this);
		selection.transparentBar();
		selection.titleBar(binding.toolbar);
		selection.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		selection.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		selection.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 85));
		binding.ctl.setSubtitle(stringDecrypt("", 85));
		binding.toolbar.setNavigationOnClickListener(new HomeNavClickListener(2, this));
		try {
			// The image skips the memory cache, so each load goes back to disk or the network, and
			// it fades in over 300 ms; any exception during setup is only logged, and the screen
			// stays up without the header image.
			Glide.with(context)
					.load(stringDecrypt("", 85))
					.centerCrop()
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
					.priority(Priority.IMMEDIATE)
					.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
					.into(binding.image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The listener also fires when a button is unchecked, but only checked events act, so the
		// panels never both disappear; beginDelayedTransition animates the swap between linear1
		// and linear2.
		binding.toggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
			@Override
			public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
				if(checkedId == R.id.b1 && isChecked)
				{
					androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
					binding.linear1.setVisibility(View.VISIBLE);
					binding.linear2.setVisibility(View.GONE);
				}
				if(checkedId == R.id.b2 && isChecked)
				{
					androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
					binding.linear1.setVisibility(View.GONE);
					binding.linear2.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/*
	    解码辅助方法
	*/
	public static String stringDecrypt(String data, int seed) {
		try {
			// Each output byte takes two input characters, so an odd trailing character is
			// ignored; input shorter than two characters leaves bytes empty, and bytes[0] then
			// throws into the catch block.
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
			byte key = (byte) (seed ^ 0x5F);
			// Only the first byte uses the fixed 0x53 mask; for seed 85 the key is 0x55 ^ 0x5F =
			// 0x0A.
			bytes[0] = (byte) (bytes[0] ^ 0x53);
			for (int i = 1; i < bytes.length; i++) {
				// bytes[i - 1] has already been decoded at this point, so each byte depends on the
				// decoded byte before it and must be processed in order.
				bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
			}

			return new String(bytes, "");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	
	/**
	 * Starts DownActivity with an explicit intent built from the activity's context field.
	 */
	public static void onDownloadClick(NewsActivity activity, View _view) {
		Intent dow = new Intent();
		dow.setClass(activity.context, DownActivity.class);
		activity.startActivity(dow);
	}

	
	public static void onNavigationClick(NewsActivity activity, View _view) {
		activity.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 0 is the value the switch in onOptionsItemSelected checks, so the two must stay
		// the same.
		MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 85));
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case 0:
				// The target path is built from the external storage directory, the app name and a
				// timestamp taken at tap time; Aria's own permission check and file-path-occupied
				// check are both skipped.
				Aria.download(context)
						.load(stringDecrypt("", 85))
						.ignoreCheckPermissions()
						.ignoreFilePathOccupy()
						.setExtendField(stringDecrypt("", 85))
						.setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 85) + getString(R.string.app_name) + stringDecrypt("", 85) + (new SimpleDateFormat(stringDecrypt("", 85))).format(new Date()) + stringDecrypt("", 85))
						.create();
				// Duration 0 is Snackbar.LENGTH_LONG; the action listener is built with this
				// activity.
				Snackbar.make(binding.getRoot(), stringDecrypt("", 85), 0).setAction(stringDecrypt("", 85), new NewsMainClickListener(2, this)).show();
			break;
		}
		// Every item, id 0 included, is still passed on to the superclass, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}
}
