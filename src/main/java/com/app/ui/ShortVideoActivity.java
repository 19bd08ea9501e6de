/*
 * Runs the screen where the user pastes a share link, picks one of the entries in
 * FirstActivity.shortvideo_api, and plays or downloads the video that comes back. initActivity
 * sets up the bars, the toolbar, a video view backed by an ExoPlayer factory with a standard
 * controller, and the input and button listeners. The floating button turns the selected entry
 * into header and body maps and passes them to getVideoUrl, which sends a GET or a POST form
 * request. ShortVideoResponseCallback or ShortVideoParseCallback then continues the flow and
 * writes back into this activity's binding. The fields api and position must stay in step, because
 * the button reads api but indexes entries by position.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityShortVideoBinding;
import com.app.xx1rjk33.utils.UrlUtil;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import json.GsonHelper;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

	/**
	 * Value read from the selected entry. It stays null when shortvideo_api is empty, because the
	 * read at 79 throws and the exception is caught.
	 */
	private String api;
	private StandardVideoController controller;
	/**
	 * Index into shortvideo_api of the selected entry. It starts at 0 to match the read of entry 0
	 * at 79, and the dialog at 193-194 sets both fields together.
	 */
	private int position = 0;
	
	@Override
	@SuppressLint("RestrictedApi")
	public void initActivity(Bundle savedInstState) {
		
		final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        // 使用 Toolbar
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared, not a masked part, so dark bar text is used for
        // every mode other than exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
		
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 17));
        binding.ctl.setSubtitle(stringDecrypt("", 17));
        
        // The arrow goes through onBackPressed, so in fullscreen it leaves fullscreen instead of
        // closing the screen.
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        binding.videoview.setVideoController(controller);
		
		try {
			// With an empty list, get(0) throws IndexOutOfBoundsException. It is caught here, and
			// the button guard at 102 keeps later code from indexing the empty list.
			api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 17)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Any edit clears the error set at 118-119, so the message disappears as soon
					// as the user types.
					binding.textInputLayout1.setErrorEnabled(false);
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		
		// 解析输入的链接
		binding.fab.setOnClickListener(view -> {
			// Without this guard, get(position) below would throw on an empty list.
			if (FirstActivity.shortvideo_api.isEmpty()) {
				return;
			}
			if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				// The second argument picks GET or POST in getVideoUrl. The header map is parsed
				// from JSON stored in the entry. The body map is parsed from another JSON field
				// after a marker substring in it is replaced by UrlUtil.getUrl of the input. The
				// raw input is passed last as id.
				getVideoUrl(api,
						String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 17))),
						(HashMap<String, String>) GsonHelper.getInstance()
								.fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 17))),
										new TypeToken<HashMap<String, String>>() {}.getType()),
						(HashMap<String, String>) GsonHelper.getInstance()
								.fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 17)))
										.replace(stringDecrypt("", 17),
												UrlUtil.getUrl(String.valueOf(binding.textInputEditText.getText()))),
										new TypeToken<HashMap<String, String>>() {}.getType()),
						String.valueOf(binding.textInputEditText.getText()));
			} else {
				// Empty input sends no request and marks the field with an error.
				binding.textInputLayout1.setErrorEnabled(true);
				binding.textInputLayout1.setError(stringDecrypt("", 17));
			}
		});
		
		// 粘贴
		binding.textInputLayout1.setEndIconOnClickListener(view -> binding.textInputEditText.setText(Utils.paste(context)));
		
	}
	
	/**
	 * Releases the current playback, then opens the loading dialog that the response callbacks
	 * dismiss. apiString is compared with two literals: GET appends UrlUtil.getUrl(id) to api and
	 * sends body as query params, while POST sends body as form params to api itself. If apiString
	 * matches neither literal, no request is made.
	 */
	private void getVideoUrl(final String api, String apiString, HashMap<String, String> head, HashMap<String, String> body, String id) {
		binding.videoview.release();
		Utils.LoadingDialog(context);
		if (apiString.equals(stringDecrypt("", 17))) {
			GetBuilder requestBuilder = new GetBuilder();
			requestBuilder.headers = head;
			requestBuilder.params = body;
			requestBuilder.url = api + UrlUtil.getUrl(id);
			// The GET path continues in ShortVideoResponseCallback, then ShortVideoPlayCallback.
			requestBuilder.build().execute(new ShortVideoResponseCallback(this));
		}
		if (apiString.equals(stringDecrypt("", 17))) {
			PostFormBuilder request = new PostFormBuilder();
			request.headers = head;
			request.params = body;
			request.url = api;
			// The POST path continues in ShortVideoParseCallback, then
			// ShortVideoParseResultCallback.
			request.build().execute(new ShortVideoParseCallback(this));
		}
	}
	
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onBackPressed() {
		// Outside fullscreen, back closes the screen with its exit transition. In fullscreen, it
		// forces portrait and leaves fullscreen, keeping the screen open.
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
		    supportFinishAfterTransition();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the ones onOptionsItemSelected checks: 0 opens the entry picker and
		// 1 opens DownActivity.
		menu.add(0, 0, 0, stringDecrypt("", 17)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 17)).setIcon(R.drawable.twotone_file_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
		if (id == 1) {
			startActivity(new Intent(context, DownActivity.class));
		}
		if (id == 0) {
			// One label per entry, in list order, so a checked row index equals an index into
			// shortvideo_api.
			final String[] items = new String[FirstActivity.shortvideo_api.size()];
			for (int i = 0; i <= (FirstActivity.shortvideo_api.size() - 1); i++) {
				items[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 17)));
			}
			final AlertDialog dialog_api = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 17), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// getCheckedItemPosition returns -1 when no row is checked, and the
							// dialog then changes nothing.
							int checkedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
							if (checkedPosition != -1) {
								api = String.valueOf(FirstActivity.shortvideo_api.get(checkedPosition).get(stringDecrypt("", 17)));
								position = checkedPosition;
								Toast.makeText(ShortVideoActivity.this, stringDecrypt("", 17), Toast.LENGTH_SHORT).show();
							}
						}
					})
					.setNegativeButton(stringDecrypt("", 17), null)
					.setSingleChoiceItems(items, position, null)
					.create();
			dialog_api.setTitle(stringDecrypt("", 17));
			dialog_api.show();
		}
		return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// The player pauses and resumes with the activity, and onDestroy releases it after super.
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	/**
	 * Each pair of characters becomes one byte: the position of the first character in a lookup
	 * alphabet gives the high nibble and the second gives the low nibble, and an odd trailing
	 * character is ignored. The first byte is XORed with 0x27. Each later byte is XORed with the
	 * previous result and with mask = key ^ 0x44. For key 17 the mask is 0x55, so raw bytes 0x30,
	 * 0x05 give 0x17, then 0x17 ^ 0x05 ^ 0x55 = 0x47. Any exception is logged and "" is returned.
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
      byte mask = (byte)(key ^ 0x44);
      byte value = (byte)(bytes[0] ^ 0x27);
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
