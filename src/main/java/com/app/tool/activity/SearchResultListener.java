/*
 * Handles the response to the first search page: it dismisses the loading dialog, turns the
 * response's list field into the activity's listmap, and installs a new HlxAppAdapter whose item
 * clicks lead to showDetail. showDetail opens a dialog with download and copy-link buttons.
 * Download queues an Aria task in a folder under external storage built from the app name and item
 * fields, then shows a snackbar whose action opens the download list. The private steps are
 * reached from the click listener classes through the static forwarders at the end.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.xx1rjk33.adapter.HlxAppAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

class SearchResultListener extends StringCallback {
    /**
     * Used to reach the activity's binding, context and list state.
     */
    final AppSearchActivity activity;

    public SearchResultListener(AppSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a failed request only the dialog is dismissed, and the previous results stay on
        // screen.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String res, int id) {
        Utils.loadDialog.dismiss();
        try {
            HashMap<String, Object> app_info = GsonHelper.getGson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The list field is written back to JSON and parsed again so that listmap becomes a
            // list of maps.
            Object datalist_obj = app_info.get(stringDecrypt("", 29));
            AppSearchActivity.setListmap(activity,
                    GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(datalist_obj), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            // A new adapter on every search replaces the old results, and load-more later inserts
            // rows into this same listmap.
            BaseAdapter adapter = new HlxAppAdapter(AppSearchActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ResultItemClickListener(0, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog, copies one field of linkinfo to the clipboard as plain text, and
     * confirms with a toast.
     */
    private void copyLink(AlertDialog d, HashMap<String, Object> linkinfo, View view1) {
        d.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) activity.context.getSystemService(stringDecrypt("", 29));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 29), String.valueOf(linkinfo.get(stringDecrypt("", 29)))));
        Toast.makeText(activity.context, stringDecrypt("", 29), Toast.LENGTH_SHORT).show();
    }

    private void openDownloadList(View view2) {
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }

    /**
     * The item's nested map is converted by a JSON round trip into greendam_info, which supplies
     * the download URL and other fields. The buttons get null listeners here and real ones in the
     * show listener, because getButton returns them only after the dialog is shown. Replacing a
     * button's listener drops the dialog's own auto-dismiss, so each handler dismisses the dialog
     * itself.
     */
    private void showDetail(View view, HashMap<String, Object> item, int position) {
        Object load = item.get(stringDecrypt("", 29));
        HashMap<String, Object> greendam_info = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(load), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context).setNeutralButton(stringDecrypt("", 29), null).setPositiveButton(stringDecrypt("", 29), null).create();
        dialog.setTitle(String.valueOf(item.get(stringDecrypt("", 29))));
        // The message joins fixed labels, one greendam_info field and an item field rendered from
        // HTML in compact mode.
        dialog.setMessage(stringDecrypt("", 29) + greendam_info.get(stringDecrypt("", 29)) + stringDecrypt("", 29) + HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 29))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        dialog.setOnShowListener(d -> {
            Button download_dialog = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button copy_link = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            download_dialog.setOnClickListener(view2 -> {
                dialog.dismiss();
                // The task loads a URL from greendam_info and stores an item field as its extend
                // field.
                HttpBuilderTarget target = Aria.download(activity.context).load(String.valueOf(greendam_info.get(stringDecrypt("", 29)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(item.get(stringDecrypt("", 29))));
                // The folder is the external storage directory, then the app name, then two item
                // fields, with fixed separators between them. Both item fields go through
                // pathSegment so that they each stay a single folder level.
                DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 29)).append(activity.getString(R.string.app_name)).append(stringDecrypt("", 29)).append(pathSegment(item.get(stringDecrypt("", 29)))).append(stringDecrypt("", 29)).append(pathSegment(item.get(stringDecrypt("", 29)))), stringDecrypt("", 29), target);
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 29), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(activity.binding.fab);
                snackbar.setAction(stringDecrypt("", 29), new ActionClickListener(0, this));
                snackbar.show();
            });
            copy_link.setOnClickListener(new DialogClickListener3(SearchResultListener.this, dialog, greendam_info, 0));
        });
        dialog.show();
    }

    /**
     * Replaces '/' and '\' with '_', and turns "." into "_" and ".." into "__". For example, "a/b"
     * becomes "a_b". A null value becomes "null".
     */
    private static String pathSegment(Object value) {
        String segment = String.valueOf(value).replace('/', '_').replace('\\', '_');
        if (segment.equals(".") || segment.equals("..")) {
            return segment.replace('.', '_');
        }
        return segment;
    }

    /**
     * Uses the same pair-to-byte and XOR chain decoding as the activity's stringDecrypt, with its
     * own constants.
     */
    public static String stringDecrypt(String result, int _seed) {
        try {
            int k, c, seed = (byte) (_seed ^ 0x2e);
            int len = result.length() / 2;
            char[] tmp = result.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                k = "".indexOf(tmp[i * 2]) << 4;
                buffer[i] = (byte) (k | "".indexOf(tmp[i * 2 + 1]));
            }
            c = (byte) (buffer[0] ^ 0x5d);
            buffer[0] = (byte) c;
            for (int j = 1; j < len; j++) {
                c ^= buffer[j] ^ seed;
                buffer[j] = (byte) c;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These static forwarders let the click listener classes call the private dialog, clipboard
     * and navigation steps.
     */
    public static void openDownloadList(SearchResultListener listener, View view) {
        listener.openDownloadList(view);
    }

    public static void copyLink(SearchResultListener listener, AlertDialog alertDialog, HashMap hashMap, View view) {
        listener.copyLink(alertDialog, hashMap, view);
    }

    public static void showDetail(SearchResultListener listener, View view, HashMap hashMap, int i) {
        listener.showDetail(view, hashMap, i);
    }
}
