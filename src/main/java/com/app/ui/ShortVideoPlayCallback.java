/*
 * Final step of the GET path, mirroring ShortVideoParseResultCallback but with a
 * ShortVideoResponseCallback parent. The result of one follow-up request is handed to
 * showPlayResult on the UI thread. When strings[0] contains a marker, that method shows the result
 * panel, plays a URL built from url, and binds inline copy and download listeners to the same url.
 * The download listener queues an Aria task into a timestamped folder and offers a Snackbar action
 * that calls openDownloads.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.TypeCallback;
import com.app.xx1rjk33.utils.UrlUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

	class ShortVideoPlayCallback extends TypeCallback {

		/**
		 * parent.activity gives the binding and context; url is the piece cut from the parent's
		 * response.
		 */
		final ShortVideoResponseCallback parent;
		final String url;

		ShortVideoPlayCallback(ShortVideoResponseCallback parent, String url) {
			this.parent = parent;
			this.url = url;
		}

		@Override
		@SuppressLint("")
		public void onResponse(final String[] strings, int i) {
			((Activity) parent.activity.context).runOnUiThread(() -> showPlayResult(strings, url));
		}

		//播放视频
		void showPlayResult(final String[] strings, final String url) {
			// Without the marker nothing changes and the panel keeps its earlier state.
			if(strings[0].contains(stringDecrypt("", 60))){
				androidx.transition.TransitionManager.beginDelayedTransition(parent.activity.binding.getRoot());
				parent.activity.binding.linear.setVisibility(View.VISIBLE);
				Toast.makeText(parent.activity.context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
				// The playback URL is a prefix plus url with a substring removed; the download
				// listener builds the same URL.
				parent.activity.binding.videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 60).concat(url.replace(stringDecrypt("", 60), ""))));
				parent.activity.binding.videoview.start();

				// 复制
				parent.activity.binding.button1.setOnClickListener(view -> {
					try {
						ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 60));
						// The copied text uses the whole url with no substring removed, so it can
						// differ from the playback URL.
						clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 60), UrlUtil.getUrl(stringDecrypt("", 60).concat(url))));
						Toast.makeText(parent.activity.context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				// 下载
				parent.activity.binding.button2.setOnClickListener(view -> {
					// A new Aria target is created on each tap, so repeated taps queue repeated
					// downloads.
					HttpBuilderTarget s = Aria.download(parent.activity.context)
					.load(UrlUtil.getUrl(stringDecrypt("", 60).concat(url.replace(stringDecrypt("", 60), ""))))
					.ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 60));
					// Save path is external storage dir, a separator, the app name, a separator,
					// and the current time formatted by a SimpleDateFormat pattern.
					StringBuilder savePath = new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 60))
					.append(parent.activity.getString(R.string.app_name)).append(stringDecrypt("", 60))
					.append(new SimpleDateFormat(stringDecrypt("", 60)).format(new Date()));
					DownloadTaskHelper.appendPathAndCreate(savePath, stringDecrypt("", 60), s);
					// A duration of 0 equals Snackbar.LENGTH_LONG.
					Snackbar snackbar = Snackbar.make(parent.activity.binding.getRoot(), stringDecrypt("", 60), 0);
					snackbar.setAction(stringDecrypt("", 60), v -> openDownloads(v));
					snackbar.show();
				});
			}
		}

		@Override
		public void onError(Call call, Exception e, int id) {

		}

		void openDownloads(View view) {
			ActivityOptions.makeSceneTransitionAnimation((Activity) parent.activity.context, view, stringDecrypt("", 60));
			parent.activity.startActivity(new Intent(parent.activity.context, DownActivity.class));
		}

		/**
		 * Same scheme as ShortVideoActivity.stringDecrypt, with first-byte constant 0x43 and mask
		 * = key ^ 0x14. For key 60 (0x3c) the mask is 0x28.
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
	      byte mask = (byte)(key ^ 0x14);
	      byte value = (byte)(bytes[0] ^ 0x43);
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
