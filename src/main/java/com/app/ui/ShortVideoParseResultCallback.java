/*
 * Final step of the POST path: it receives the String[] result of one follow-up request and
 * switches to the UI thread. If strings[0] contains a marker, it shows the result panel, points
 * the player at a URL built from url and starts playback. It also binds the copy and download
 * buttons to that same url. downloadVideo queues an Aria download into a timestamped folder under
 * external storage and offers a Snackbar action that opens DownActivity.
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

//最后的视频解析
	class ShortVideoParseResultCallback extends TypeCallback {

		/**
		 * The parent gives access to the activity and its binding. url is the piece cut from the
		 * parent's response.
		 */
		final ShortVideoParseCallback parent;
		final String url;

		ShortVideoParseResultCallback(ShortVideoParseCallback callback, String url) {
			parent = callback;
			this.url = url;
		}

		@Override
		@SuppressLint("")
		public void onResponse(final String[] strings, int id) {
			((Activity) parent.activity.context).runOnUiThread(() -> {
				// Without the marker nothing changes, and the panel keeps its earlier state.
				if(strings[0].contains(stringDecrypt("", 66))){
					androidx.transition.TransitionManager.beginDelayedTransition(parent.activity.binding.getRoot());
					parent.activity.binding.linear.setVisibility(View.VISIBLE);
					Toast.makeText(parent.activity.context, stringDecrypt("", 66), Toast.LENGTH_SHORT).show();
					// The URL is a prefix plus url with a substring removed, passed through
					// UrlUtil.getUrl. downloadVideo builds the same URL.
					parent.activity.binding.videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 66).concat(url.replace(stringDecrypt("", 66), ""))));
					parent.activity.binding.videoview.start();

					// These listeners replace any set by an earlier response, so the buttons act
					// on the most recent url.
					parent.activity.binding.button1.setOnClickListener(view -> copyLink(url, view)); // 复制
					parent.activity.binding.button2.setOnClickListener(view -> downloadVideo(url, view)); // 下载
				}
			});
		}

		@Override
		public void onError(Call call, Exception e, int id) {

		}

		/**
		 * The Aria target skips its permission and occupied-path checks and carries an extra
		 * field. The target and a save path are handed together to
		 * DownloadTaskHelper.appendPathAndCreate.
		 */
		void downloadVideo(String url, View view) {
			HttpBuilderTarget s = Aria.download(parent.activity.context)
			.load(UrlUtil.getUrl(stringDecrypt("", 66).concat(url.replace(stringDecrypt("", 66), ""))))
			.ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 66));
			// The path is built as external storage dir, a separator, the app name, a separator,
			// and the current time in a SimpleDateFormat pattern. Each download therefore gets a
			// folder named after the moment it was queued.
			StringBuilder savePath = new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 66))
			.append(parent.activity.getString(R.string.app_name)).append(stringDecrypt("", 66))
			.append(new SimpleDateFormat(stringDecrypt("", 66)).format(new Date()));
			DownloadTaskHelper.appendPathAndCreate(savePath, stringDecrypt("", 66), s);
			// A duration of 0 equals Snackbar.LENGTH_LONG.
			Snackbar snackbar = Snackbar.make(parent.activity.binding.getRoot(), stringDecrypt("", 66), 0);
			snackbar.setAction(stringDecrypt("", 66), v -> openDownloads(v));
			snackbar.show();
		}

		void copyLink(String url, View view) {
			try {
				// The service is looked up by name and cast. Any exception, including a failed
				// cast, is logged and the copy is skipped.
				ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 66));
				// The copied text joins the prefix with the whole url, with no substring removed,
				// unlike the playback URL.
				clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 66), UrlUtil.getUrl(stringDecrypt("", 66).concat(url))));
				Toast.makeText(parent.activity.context, stringDecrypt("", 66), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void openDownloads(View view) {
			ActivityOptions.makeSceneTransitionAnimation((Activity) parent.activity.context, view, stringDecrypt("", 66));
			// This opens the download list screen from the Snackbar action.
			parent.activity.startActivity(new Intent(parent.activity.context, DownActivity.class));
		}

		/**
		 * Same scheme as ShortVideoActivity.stringDecrypt, with first-byte constant 0x67 and mask
		 * = key ^ 0x5c. For key 66 (0x42) the mask is 0x1e.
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
      byte mask = (byte)(key ^ 0x5c);
      byte value = (byte)(bytes[0] ^ 0x67);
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
