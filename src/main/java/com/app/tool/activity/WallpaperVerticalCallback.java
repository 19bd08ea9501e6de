/*
 * Handles the wallpaper search reply for a three-column grid shown with WallpaperTwoAdapter. The
 * reply is parsed in three passes: outer map, then an inner map, then the item list, each stored
 * on the search activity before the next pass reads it. Tapping an item opens a dialog whose
 * buttons, wired once the dialog is shown, browse, download or copy, each dismissing the dialog
 * first. Utils.loadDialog is dismissed whether the request fails or succeeds. The static methods
 * at the end let outside listener objects reach the private steps.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.R;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.WallpaperTwoAdapter;
import com.app.ui.DownloadTaskHelper;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import json.GsonHelper;

import okhttp3.Call;

import com.google.gson.JsonParseException;

class WallpaperVerticalCallback extends com.zhy.http.okhttp.callback.StringCallback {

  /**
   * The search activity supplies the binding and context and holds the parsed map and list that
   * this callback replaces.
   */
  final WallpaperSearchActivity activity;
  public WallpaperVerticalCallback(WallpaperSearchActivity activity) {
    super();
    this.activity=activity;
  }

  // Decodes an obfuscated hex string.
  public static String stringDecrypt(String str, int a) {
      try {
          String hexKey = "";
          byte[] byteKey = new byte[str.length() / 2];
          for (int i = 0; i < byteKey.length; i++) {
              // Two characters make one byte: the lookup position of the first gives the high four
              // bits, that of the second the low four bits.
              byteKey[i] = (byte) ((hexKey.indexOf(str.toCharArray()[2 * i]) << 4) | (hexKey.indexOf(str.toCharArray()[(2 * i) + 1])));
          }
          byte[] bArr = byteKey;
          // The first byte is XORed with 92 alone, and the one-element array keeps the last
          // decoded byte for the loop.
          byte[] bArr2 = {(byte) (bArr[0] ^ 92)};
          bArr[0] = bArr2[0];
          for (int i2 = 1; i2 < byteKey.length; i2++) {
              // Each later byte is XORed with the previous decoded byte and (a ^ 14); for a = 26
              // that key is 0x14, so one bad byte alters all that follow.
              bArr2[0] = (byte) ((bArr2[0] ^ bArr[i2]) ^ (((byte) (a ^ 14))));
              bArr[i2] = bArr2[0];
          }
          return new String(bArr, "");
      } catch (Exception e) {
          // Any failure, including a zero-length input reaching bArr[0], is logged and yields an
          // empty string.
          e.printStackTrace();
          return "";
      }
  }

  private void onDialogShow (AlertDialog dialog, HashMap map, DialogInterface d) {
                // The button views exist only after show, which is why this runs from the show
                // listener and not from showItemDialog.
                View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				// Positive browses, negative downloads and neutral copies. The replaced click
				// handlers no longer close the dialog, so each action dismisses it itself.
				positiveButton.setOnClickListener(v -> openInBrowser(dialog, map, v));
				negativeButton.setOnClickListener(v -> downloadItem(dialog, map, v));
				neutralButton.setOnClickListener(v -> copyLink(dialog, map, v));
  }

  private void openInBrowser (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						// The item value reaches BrowserActivity as a String extra under a fixed
						// key.
						activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                                       .putExtra(stringDecrypt("", 26), String.valueOf(map.get(stringDecrypt("", 26)))));
  }

  private void openDownloads (View v) {
                activity.startActivity(new Intent(activity.context, DownActivity.class));
  }

  private void copyLink (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 26))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 26), String.valueOf(map.get(stringDecrypt("", 26)))));
						Toast.makeText(activity.context, stringDecrypt("", 26), Toast.LENGTH_SHORT).show();
  }

  private void downloadItem (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						// The item value is the download source and another map value is the
						// extend field; permission and path-occupied checks are skipped.
						HttpBuilderTarget target = Aria.download(activity.context).load(String.valueOf(map.get(stringDecrypt("", 26)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 26))));
						// The prefix joins external storage, the app name and a timestamp taken at
						// click time; DownloadTaskHelper appends a further piece and creates the
						// task.
						DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir())
                                .append(stringDecrypt("", 26))
                                .append(activity.getString(R.string.app_name))
                                .append(stringDecrypt("", 26))
                                .append(new SimpleDateFormat(stringDecrypt("", 26)).format(new Date())),
                                stringDecrypt("", 26), target);
						Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 26), Snackbar.LENGTH_LONG);
							// The Snackbar action opens the downloads screen through
							// openDownloads.
							snackbar.setAction(stringDecrypt("", 26), v2 -> openDownloads(v2));
							snackbar.show();
  }

  private void showItemDialog (View view, HashMap map, int position) {
                // Buttons are created without listeners here; onDialogShow attaches the real ones
                // after the dialog is shown.
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context).setNeutralButton(stringDecrypt("", 26), null)
                    .setNegativeButton(stringDecrypt("", 26), null)
                    .setPositiveButton(stringDecrypt("", 26), null)
                    .create();

						dialog.setTitle(stringDecrypt("", 26));
						dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 26))));

						dialog.setOnShowListener(d -> onDialogShow(dialog, map, d));
						dialog.show();
  }

  @Override
  public void onError(Call httpCall, Exception e, int i) {
            // A failed request only closes the loading dialog; the grid keeps its earlier
            // contents.
            Utils.loadDialog.dismiss();
  }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int id) {
            Utils.loadDialog.dismiss();
            try {
                // First pass: the whole reply is parsed into a map stored on the activity.
                WallpaperSearchActivity.setMap(activity, GsonHelper.getGson().fromJson(response, new WallpaperVerticalAnswerType(this).getType()));
                // Second pass: one field is serialized back to JSON and reparsed, so the stored
                // map becomes that inner object with the declared map type.
                WallpaperSearchActivity.setMap(activity, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt("", 26))), new WallpaperVerticalDataType(this).getType()));
                // Third pass reads a field of the inner map as the item list; reordering these
                // passes would read the wrong map.
                WallpaperSearchActivity.setListmap(activity, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt("", 26))), new WallpaperVerticalListType(this).getType()));

                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());

                BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(WallpaperSearchActivity.getListmap(activity));
                adapter.setOnItemClickListener((view, map, position) -> showItemDialog(view, map, position));
                // Three columns here; layout manager and adapter are set anew on each successful
                // reply.
                activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 3));
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
    }

  // Entry points of the listener classes that serve this callback's dialog and list
  // (MenuClickListener, DialogShowListener2, SeekbarDialogClickListener, TabItemListener).

  public static void onMenuClick(WallpaperVerticalCallback owner, View v) {
    owner.openDownloads(v);
  }

  public static void onDialogShow(WallpaperVerticalCallback owner, AlertDialog dialog, HashMap map, DialogInterface d) {
    owner.onDialogShow(dialog, map, d);
  }

  public static void downloadWallpaper(WallpaperVerticalCallback owner, AlertDialog dialog, HashMap map, View v) {
    owner.downloadItem(dialog, map, v);
  }

  public static void onItemClick(WallpaperVerticalCallback owner, View view, HashMap map, int position) {
    owner.showItemDialog(view, map, position);
  }
}
