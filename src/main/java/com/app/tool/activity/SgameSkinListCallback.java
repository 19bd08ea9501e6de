/*
 * Handles the reply to a skin-list request. On success it cuts the response text into skin names
 * and builds one map per name, holding a derived image address and the name. These maps go into
 * the host activity's list and are shown in rv1. The list lives on the host and is cleared and
 * refilled on every successful reply. Tapping an item opens a three-button dialog whose listener
 * objects hold this callback. The static methods at the end let those outside listener objects
 * reach the private actions.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.SgameImageAdapter;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class SgameSkinListCallback extends StringCallback implements SgameImageActivity.CopyDialogListener {
    /**
     * host supplies the view binding, the context and the list storage; url is kept so every item
     * address can be built from pieces cut out of it.
     */
    final SgameImageActivity host;
    final String url;

    public SgameSkinListCallback(SgameImageActivity activity, String url) {
        super();
        host = activity;
        this.url = url;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request only ends the pull-to-refresh as failed; the list is not cleared, so
        // earlier items stay on screen.
        host.binding.srl.finishRefresh(false);
    }

    @Override
    public void onResponse(String response, int id) {
        host.binding.srl.finishRefresh(true);
        try {
            // Clearing first makes a repeated refresh replace the items instead of appending a
            // second copy of them.
            SgameImageActivity.getListmap1(host).clear();
            // Utils.JieQu cuts the response between two markers, and the cut part is split on a
            // separator; the resulting name array, stored on the host, sets how many items the
            // loop builds.
            SgameImageActivity.setSkinName(host, Utils.JieQu(host.context, response, stringDecrypt("", 58), stringDecrypt("", 58)).split(stringDecrypt("", 58)));
            int i = 0;
            while (i < SgameImageActivity.getSkinName(host).length) {
                // j is the 1-based position used inside the address, so the third name (i = 2)
                // gets j = 3 in its image address.
                int j = i + 1;
                HashMap<String, Object> item = new HashMap<>();
                // The address joins literal pieces, two segments cut from the request url, and j,
                // so items differ only by their position number.
                item.put(stringDecrypt("", 58), stringDecrypt("", 58) + Utils.JieQu(host.context, url, stringDecrypt("", 58), stringDecrypt("", 58)) + stringDecrypt("", 58) + Utils.JieQu(host.context, url, stringDecrypt("", 58), stringDecrypt("", 58)) + stringDecrypt("", 58) + j + stringDecrypt("", 58));
                item.put(stringDecrypt("", 58), SgameImageActivity.getSkinName(host)[i]);
                SgameImageActivity.getListmap1(host).add(item);
                i = j;
            }
            // The transition must begin before setAdapter so that the change of list contents is
            // animated.
            TransitionManager.beginDelayedTransition(host.binding.rv1, new AutoTransition());
            SgameImageAdapter sgameImageAdapter = new SgameImageAdapter(SgameImageActivity.getListmap1(host));
            sgameImageAdapter.setOnItemClickListener(new MultiEventHandler(this));
            // The view cache is as large as the item count, so rows once bound stay cached instead
            // of being rebound while scrolling.
            host.binding.rv1.setItemViewCacheSize(SgameImageActivity.getListmap1(host).size());
            host.binding.rv1.setAdapter(sgameImageAdapter);
        } catch (Exception e) {
            // Any failure while cutting, splitting or building is only logged; the refresh was
            // already reported as successful above.
            e.printStackTrace();
        }
    }

    private void showItemDialog(View view, HashMap reportMap, int i) {
        // Buttons get null listeners here because their real click handlers can only be attached
        // once the dialog is shown and the button views exist.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(host.context).setNeutralButton(stringDecrypt("", 58), null).setNegativeButton(stringDecrypt("", 58), null).setPositiveButton(stringDecrypt("", 58), null).create();
        alertDialog.setTitle(stringDecrypt("", 58));
        alertDialog.setMessage(String.valueOf(reportMap.get(stringDecrypt("", 58))));
        // getButton returns the views only after show. Setting a view click listener replaces the
        // dialog's own handler, so these listener objects decide when the dialog closes.
        alertDialog.setOnShowListener(di -> {
            View positiveButton = alertDialog.getButton(AlertDialog.BUTTON1);
            View negativeButton = alertDialog.getButton(AlertDialog.BUTTON2);
            View neutralButton = alertDialog.getButton(AlertDialog.BUTTON3);
            positiveButton.setOnClickListener(new DialogClickListener3(this, alertDialog, reportMap, 2));
            negativeButton.setOnClickListener(new DialogClickListener2(this, alertDialog, reportMap, 1));
            neutralButton.setOnClickListener(new DialogButtonListener(this, alertDialog, reportMap, 1));
        });
        alertDialog.show();
    }

    private void downloadItem(AlertDialog dialog, HashMap reportMap, View view) {
        // The dialog is dismissed first so it is gone before the Snackbar appears over the list.
        dialog.dismiss();
        // The item's address is loaded as the download source, a map value is stored as Aria's
        // extend field, and the permission and path-occupied checks are skipped.
        HttpBuilderTarget load = Aria.download(host.context)
                .load(String.valueOf(reportMap.get(stringDecrypt("", 58))))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(String.valueOf(reportMap.get(stringDecrypt("", 58))));
        StringBuilder sb = new StringBuilder();
        // The path is external storage, a separator, the app name, a separator and a timestamp
        // formatted at click time, so each click yields a fresh path prefix.
        sb.append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 58)).append(host.getString(R.string.app_name)).append(stringDecrypt("", 58)).append(new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()));
        // DownloadTaskHelper receives the prefix, a further path piece and the Aria target.
        DownloadTaskHelper.appendPathAndCreate(sb, stringDecrypt("", 58), load);
        Snackbar make = Snackbar.make(host.binding.getRoot(), stringDecrypt("", 58), 0);
        // The Snackbar action is a kind-2 ActivityViewClickListener holding this callback.
        make.setAction(stringDecrypt("", 58), new ActivityViewClickListener(2, this));
        make.show();
    }

    @Override
    public void onCopyClick(AlertDialog dialog, HashMap map, View view) {
        copyItem(dialog, map, view);
    }

    private void openDownloads(View view) {
        // The view argument is unused; the downloads screen is started from the host activity.
        host.startActivity(new Intent(host.context, DownActivity.class));
    }

    private void copyItem(AlertDialog dialog, HashMap reportMap, View view) {
        dialog.dismiss();
        ((ClipboardManager) host.context.getSystemService(stringDecrypt("", 58))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 58), String.valueOf(reportMap.get(stringDecrypt("", 58)))));
        Toast.makeText(host.context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
    }

    private void openInBrowser(AlertDialog dialog, HashMap reportMap, View view) {
        dialog.dismiss();
        // The item value goes to BrowserActivity as a String extra under a fixed key.
        host.startActivity(new Intent(host.context, BrowserActivity.class).putExtra(stringDecrypt("", 58), String.valueOf(reportMap.get(stringDecrypt("", 58)))));
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String hexCipher, int secret) {
        try {
            // Every two characters form one byte: each character's position in the lookup string
            // gives a 4-bit half, high half first. An odd trailing character is dropped by the
            // integer division.
            int len = hexCipher.length() / 2;
            char[] hexBytes = hexCipher.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexBytes[i * 2]) << 4)
                        | ("".indexOf(hexBytes[(i * 2) + 1])));
            }
            // The per-call key is secret XOR 0x77; for secret 58 (0x3A) that is 0x4D.
            byte key = (byte) (secret ^ 0x77);
            // Only the first byte uses the fixed 0x09. Every later byte is XORed with the previous
            // decoded byte and the key, so one wrong byte also changes all bytes after it.
            byte prev = (byte) (data[0] ^ 0x09);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (data[i] ^ prev ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            // A zero-length input fails at data[0]; that and any other failure is logged and
            // yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each static entry point only forwards its arguments to one private instance action of owner,
     * so outside listener classes can trigger it.
     */
    public static void onDownloadClick(SgameSkinListCallback owner, AlertDialog dialog, HashMap reportMap, View view) {
        owner.downloadItem(dialog, reportMap, view);
    }

    public static void onCopyClick(SgameSkinListCallback owner, AlertDialog dialog, HashMap reportMap, View view) {
        owner.copyItem(dialog, reportMap, view);
    }

    public static void onOpenDownloads(SgameSkinListCallback owner, View view) {
        owner.openDownloads(view);
    }

    public static void onItemClick(SgameSkinListCallback owner, View view, HashMap reportMap, int i) {
        owner.showItemDialog(view, reportMap, i);
    }

    public static void onOpenBrowserClick(SgameSkinListCallback owner, AlertDialog dialog, HashMap reportMap, View view) {
        owner.openInBrowser(dialog, reportMap, view);
    }
}
