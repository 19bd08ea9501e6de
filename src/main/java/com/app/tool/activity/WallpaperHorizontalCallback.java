/*
 * Handles the wallpaper search reply for a two-column grid. The JSON is parsed in three passes
 * into the activity's map and item list, which WallpaperThreeAdapter then shows. Tapping an item
 * opens a dialog. Once the dialog is shown, its positive, negative and neutral buttons open the
 * item in BrowserActivity, queue an Aria download, or copy a value. Each of these actions
 * dismisses the dialog first. Utils.loadDialog is dismissed on both the error and the success
 * path. The static methods at the end forward outside listener calls to the private steps.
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
import com.app.xx1rjk33.tool.adapter.WallpaperThreeAdapter;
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

class WallpaperHorizontalCallback extends com.zhy.http.okhttp.callback.StringCallback {

  /**
   * The search activity owns the binding, context, map and list that every step reads or replaces.
   */
  final WallpaperSearchActivity activity;
  public WallpaperHorizontalCallback(WallpaperSearchActivity activity) {
    super();
    this.activity=activity;
  }

  // Decodes an obfuscated hex string.
  public static String stringDecrypt(String str, int a) {
      try {
          String hexKey = "";
          byte[] byteKey = new byte[str.length() / 2];
          for (int i = 0; i < byteKey.length; i++) {
              // Each pair of characters becomes one byte, with the first character's lookup
              // position as the high four bits and the second's as the low four bits.
              byteKey[i] = (byte) ((hexKey.indexOf(str.toCharArray()[2 * i]) << 4) | (hexKey.indexOf(str.toCharArray()[(2 * i) + 1])));
          }
          byte[] bArr = byteKey;
          // The first byte is XORed with 113 alone. The one-element array carries the previous
          // decoded byte through the loop.
          byte[] bArr2 = {(byte) (bArr[0] ^ 113)};
          bArr[0] = bArr2[0];
          for (int i2 = 1; i2 < byteKey.length; i2++) {
              // Each later byte is XORed with the previous decoded byte and (a ^ 69); for a = 52
              // that key is 0x71, so an error in one byte carries into every byte after it.
              bArr2[0] = (byte) ((bArr2[0] ^ bArr[i2]) ^ (((byte) (a ^ 69))));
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

  private void downloadItem (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						// The item value becomes the download source, another map value is stored
						// as the extend field, and the permission and path-occupied checks are
						// turned off.
						HttpBuilderTarget target = Aria.download(activity.context).load(String.valueOf(map.get(stringDecrypt("", 52)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 52))));
						// The path prefix is external storage, the app name and a timestamp of the
						// click, separated by fixed pieces; DownloadTaskHelper adds one more piece
						// and creates the task.
						DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir())
                                .append(stringDecrypt("", 52))
                                .append(activity.getString(R.string.app_name))
                                .append(stringDecrypt("", 52))
                                .append(new SimpleDateFormat(stringDecrypt("", 52)).format(new Date())),
                                stringDecrypt("", 52), target);
						Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 52), Snackbar.LENGTH_LONG);
							// The long Snackbar's action opens the downloads screen, so a download
							// just queued can be followed there.
							snackbar.setAction(stringDecrypt("", 52), v2 -> openDownloads(v2));
							snackbar.show();
  }

  private void showItemDialog (View view, HashMap map, int position) {
                // Null listeners here only create the three buttons; their real handlers are
                // attached in onDialogShow after the views exist.
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context).setNeutralButton(stringDecrypt("", 52), null)
                    .setNegativeButton(stringDecrypt("", 52), null)
                    .setPositiveButton(stringDecrypt("", 52), null)
                    .create();

						dialog.setTitle(stringDecrypt("", 52));
						dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 52))));

						// Wiring is deferred to the show listener because getButton returns the
						// button views only after show.
						dialog.setOnShowListener(d -> onDialogShow(dialog, map, d));
						dialog.show();
  }

  private void copyLink (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						((ClipboardManager) activity.context.getSystemService(stringDecrypt("", 52))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 52), String.valueOf(map.get(stringDecrypt("", 52)))));
						Toast.makeText(activity.context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
  }

  private void openInBrowser (AlertDialog dialog, HashMap map, View v) {
                dialog.dismiss();
						// The item value goes to the in-app browser as a String extra under a
						// fixed key.
						activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                                       .putExtra(stringDecrypt("", 52), String.valueOf(map.get(stringDecrypt("", 52)))));
  }

  private void onDialogShow (AlertDialog dialog, HashMap map, DialogInterface d) {
                View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				// Positive opens in browser, negative downloads, neutral copies. Each handler
				// replaces the dialog's own click handling, so it must dismiss the dialog itself.
				positiveButton.setOnClickListener(v -> openInBrowser(dialog, map, v));
				negativeButton.setOnClickListener(v -> downloadItem(dialog, map, v));
				neutralButton.setOnClickListener(v -> copyLink(dialog, map, v));
  }

  private void openDownloads (View v) {
                activity.startActivity(new Intent(activity.context, DownActivity.class));
  }

  @Override
  public void onError(Call httpCall, Exception e, int i) {
            // On failure only the loading dialog closes; the grid keeps its previous adapter and
            // items.
            Utils.loadDialog.dismiss();
  }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int id) {
            Utils.loadDialog.dismiss();
            try {
                // First pass: the whole reply becomes a map stored on the activity.
                WallpaperSearchActivity.setMap(activity, GsonHelper.getGson().fromJson(response, new WallpaperHorizontalAnswerType(this).getType()));
                // Second pass: one field of that map is serialized back to JSON and parsed again
                // as a map, replacing the stored one. The round trip turns Gson's generic nested
                // value into the declared map type.
                WallpaperSearchActivity.setMap(activity, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt("", 52))), new WallpaperHorizontalDataType(this).getType()));
                // Third pass: a field of the inner map becomes the item list the same way; the
                // order matters because each pass reads the map set by the pass before.
                WallpaperSearchActivity.setListmap(activity, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt("", 52))), new WallpaperHorizontalListType(this).getType()));

                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());

                BaseAdapter<HashMap<String, Object>> adapter = new WallpaperThreeAdapter(WallpaperSearchActivity.getListmap(activity));
                adapter.setOnItemClickListener((view, map, position) -> showItemDialog(view, map, position));
                // The grid is two columns wide; the layout manager and adapter are replaced on
                // every successful reply.
                activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 2));
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
    }

  // Entry points of the listener classes that serve this callback's dialog and list
  // (DialogShowListener, ActivityViewClickListener, ItemResultListener, DialogClickListener2).

  public static void configureDialogButtons(WallpaperHorizontalCallback owner, AlertDialog dialog, HashMap map, DialogInterface d) {
    owner.onDialogShow(dialog, map, d);
  }

  public static void onClick(WallpaperHorizontalCallback owner, View v) {
    owner.openDownloads(v);
  }

  public static void onItemClick(WallpaperHorizontalCallback owner, View view, HashMap map, int position) {
    owner.showItemDialog(view, map, position);
  }

  public static void onOpenClick(WallpaperHorizontalCallback owner, AlertDialog dialog, HashMap map, View v) {
    owner.openInBrowser(dialog, map, v);
  }
}
