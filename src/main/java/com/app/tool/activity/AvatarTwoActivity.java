/*
 * Shows a two-column grid of entries fetched as JSON over HTTP, with pull-to-refresh and paged
 * load-more, and skips all network work while a VPN is detected. initActivity, refreshData and
 * loadMore each build a GET URL from an intent extra, the page offset ye and sort, then unwrap the
 * response into a list of maps. The first two install a fresh adapter; loadMore appends to the
 * shared listmap and notifies the existing adapter, so it relies on an earlier successful load.
 * Tapping an item opens a dialog whose three buttons download the item with Aria, copy a value to
 * the clipboard, or open BrowserActivity.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAvatarTwoBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.AvatarTwoAdapter;
import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import json.GsonHelper;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.builder.GetBuilder;

public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {
    /**
     * Reused for each response. It first holds the whole parsed body, then is overwritten with the
     * nested object taken from it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Holds the rows shown in the grid. A first load or a refresh replaces it, and loadMore
     * appends to it in place before notifying the adapter of the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent page from loadMore, so its size gives the count and start of the
     * range inserted into listmap.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent in the request URL. It is 0 for the first page, rises by 30 per load-more,
     * resets to 0 on refresh and is rolled back on a failed load-more; for example, after two
     * load-mores it is 60, and a failed third attempt leaves it at 60.
     */
    private int ye = 0;
    /**
     * Appended as the last URL part in all three requests; nothing shown here changes it after
     * construction.
     */
    private String sort = stringDecrypt("", 42);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Draws the bars transparently with the toolbar padded below the status bar, and uses dark
        // status-bar text and nav icons whenever uiMode differs from 33.
        ImmersionBar config = ImmersionBar.with(this);
        config.transparentBar();
        config.titleBar(binding.toolbar);
        config.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        config.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        config.init();
        setSupportActionBar(binding.toolbar);
        // The collapsing toolbar title comes from an intent extra; a missing extra yields a null
        // title.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 42)));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        Utils.setBottomViewPadding(binding.rv, 10);
        // With a VPN connected, no request is sent and the grid stays empty, but the refresh and
        // load-more listeners below are still attached because they sit outside this block.
        if (!Utils.isVPNConnected(this)) {
            // The loading dialog is dismissed in both onResponse and onError, so every finished
            // request closes it.
            Utils.LoadingDialog(context);
            GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The URL is a plain concatenation of fixed parts, an intent extra, the offset ye (0
            // on this first call) and sort, followed by two query parameters.
            request.url = stringDecrypt("", 42) + getIntent().getStringExtra(stringDecrypt("", 42)) + stringDecrypt("", 42) + ye + stringDecrypt("", 42) + sort;
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Dismissing before parsing keeps the dialog from staying up when the parse
                    // below throws.
                    Utils.loadDialog.dismiss();
                    try {
                        // Unwraps in three steps: the body becomes a map, the value under a key is
                        // re-serialized and parsed as a map, then another value is parsed as a
                        // list of maps. If a key is missing, map.get gives null, Gson turns it
                        // into "null" and back into null, and listmap.size() then throws the
                        // NullPointerException caught below.
                        map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 32))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 32))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // Setting the view cache size to the item count keeps every bound item
                        // view cached.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Each full load builds a new adapter over the new list; its item click
                        // opens the detail dialog for that row.
                        AvatarTwoAdapter adapter = new AvatarTwoAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> showDetail(view, item, position));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                }
                    // All three buttons get null listeners here. The real handlers are attached in
                    // the show listener, because getButton returns the button views only after the
                    // dialog is shown. Listeners set directly on the buttons do not auto-dismiss,
                    // so each handler dismisses the dialog itself.
                    private void showDetail(View v, HashMap<String, Object> m, int p) {
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setNeutralButton(stringDecrypt("", 32), null)
                            .setNegativeButton(stringDecrypt("", 32), null)
                            .setPositiveButton(stringDecrypt("", 32), null).create();
                        dialog.setTitle(stringDecrypt("", 32));
                        // String.valueOf makes a missing value show as the text "null" instead of
                        // throwing.
                        dialog.setMessage(String.valueOf(m.get(stringDecrypt("", 32))));
                        dialog.setOnShowListener(di -> bindButtons(dialog, m, di));
                        dialog.show();
                    }
                    // Runs from the show listener, when the positive, negative and neutral buttons
                    // exist. It maps them to download, copy and browser respectively.
                    private void bindButtons(AlertDialog dialog, HashMap<String, Object> m, DialogInterface di) {
                        View btn_positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        View btn_negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        View btn_neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        btn_positive.setOnClickListener(v -> downloadFile(dialog, m, v));
                        btn_negative.setOnClickListener(v -> copyLink(dialog, m, v));
                        btn_neutral.setOnClickListener(v -> openInBrowser(dialog, m, v));
                    }
                    // Passes one value of the item as a string extra to BrowserActivity.
                    private void openInBrowser(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 32), String.valueOf(m.get(stringDecrypt("", 32)))));
                    }
                    private void copyLink(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        // Looks up the clipboard service by name, stores one item value as plain
                        // text, then confirms with a short toast.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 32));
                        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 32), String.valueOf(m.get(stringDecrypt("", 32)))));
                        Toast.makeText(context, stringDecrypt("", 32), Toast.LENGTH_SHORT).show();
                    }
                    @SuppressLint("SimpleDateFormat")
                    private void downloadFile(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        HttpBuilderTarget target = Aria.download(context).load(String.valueOf(m.get(stringDecrypt("", 32)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(m.get(stringDecrypt("", 32))));
                        // The target folder is the external storage dir, a separator, the app
                        // name, another separator and the current date formatted with a pattern
                        // string. The helper receives it with a further name string and the Aria
                        // target.
                        DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 32)).append(getString(R.string.app_name)).append(stringDecrypt("", 32)).append(new SimpleDateFormat(stringDecrypt("", 32)).format(new Date())), stringDecrypt("", 32), target);
                        // The long snackbar offers an action that opens DownActivity.
                        Snackbar snackBar = Snackbar.make(binding.getRoot(), stringDecrypt("", 32), Snackbar.LENGTH_LONG);
                        snackBar.setAction(stringDecrypt("", 32), v1 -> openDownloads(v1));
                        snackBar.show();
                    }
                    private void openDownloads(View v) {
                        startActivity(new Intent(context, DownActivity.class));
                    }
                    // Shadows the class-level stringDecrypt, so calls inside this callback use
                    // these constants. Every two characters become one byte, taking the high and
                    // low nibble from each character's index in a lookup string: indices 3 and 10
                    // give 0x3A. The first byte is XORed with a fixed constant; each later byte is
                    // XORed with the previous decoded byte and a key-derived byte. For example,
                    // previous 0x41, raw 0x07 and key byte 0x03 give 0x45. The bytes are decoded
                    // with a named charset, and any exception yields "".
                    private String stringDecrypt(String encrypted, int key) {
                        try {
                            int length = encrypted.length() / 2;
                            char[] chars = encrypted.toCharArray();
                            byte[] encoded = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int pos = i * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                encoded[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte currentKey = (byte) (key ^ 0x5c);
                            byte previousByte = (byte) (encoded[0] ^ 0x11);
                            encoded[0] = previousByte;
                            for (int i = 1; i < length; i++) {
                                previousByte = (byte) (previousByte ^ encoded[i] ^ currentKey);
                                encoded[i] = previousByte;
                            }
                            return new String(encoded, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
            });
        }
        binding.srl.setOnRefreshListener(r -> refreshData(r));
        binding.srl.setOnLoadMoreListener(r -> loadMore(r));
    }
    void goBack(View v) {
        onBackPressed();
    }

    /**
     * Unlike the first load, this request shows no loading dialog and carries no tag. The refresh
     * indicator is closed in both callbacks, and a VPN skips the request entirely.
     */
    private void refreshData(RefreshLayout r) {
        if (!Utils.isVPNConnected(this)) {
            // Resetting to the first page before building the URL makes the refresh fetch offset 0
            // even after several load-mores.
            ye = 0;
            GetBuilder request = new GetBuilder();
            request.url = stringDecrypt("", 42) + getIntent().getStringExtra(stringDecrypt("", 42)) + stringDecrypt("", 42) + ye + stringDecrypt("", 42) + sort;
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Closing the indicator before parsing stops the spinner even when the body
                    // cannot be parsed.
                    binding.srl.finishRefresh(true);
                    try {
                        map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        // Same three-step unwrapping as the first load. Success replaces listmap
                        // and the adapter wholesale, so earlier load-more pages are dropped.
                        map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 59))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 59))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        AvatarTwoAdapter adapter = new AvatarTwoAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> showDetail(view, item, position));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Reports failure to the refresh layout; ye was already reset to 0, so a retry
                    // asks for the same page.
                    binding.srl.finishRefresh(false);
                }
                    // Same dialog flow as the first load's callback, but its strings come from
                    // this callback's own decoder.
                    private void showDetail(View v, HashMap<String, Object> m, int p) {
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setNeutralButton(stringDecrypt("", 59), null)
                            .setNegativeButton(stringDecrypt("", 59), null)
                            .setPositiveButton(stringDecrypt("", 59), null).create();
                        dialog.setTitle(stringDecrypt("", 59));
                        dialog.setMessage(String.valueOf(m.get(stringDecrypt("", 59))));
                        dialog.setOnShowListener(di -> bindButtons(dialog, m, di));
                        dialog.show();
                    }
                    // Wires the positive, negative and neutral buttons to download, copy and
                    // browser after the dialog is shown.
                    private void bindButtons(AlertDialog dialog, HashMap<String, Object> m, DialogInterface di) {
                        View btn_positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        View btn_negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        View btn_neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        btn_positive.setOnClickListener(v -> downloadFile(dialog, m, v));
                        btn_negative.setOnClickListener(v -> copyLink(dialog, m, v));
                        btn_neutral.setOnClickListener(v -> openInBrowser(dialog, m, v));
                    }
                    // Dismisses the dialog, then opens BrowserActivity with one item value as a
                    // string extra.
                    private void openInBrowser(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 59), String.valueOf(m.get(stringDecrypt("", 59)))));
                    }
                    private void copyLink(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        // Copies one item value through the clipboard service looked up by name,
                        // then shows a short toast.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 59));
                        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 59), String.valueOf(m.get(stringDecrypt("", 59)))));
                        Toast.makeText(context, stringDecrypt("", 59), Toast.LENGTH_SHORT).show();
                    }
                    @SuppressLint("SimpleDateFormat")
                    private void downloadFile(AlertDialog dialog, HashMap<String, Object> m, View v) {
                        dialog.dismiss();
                        HttpBuilderTarget target = Aria.download(context).load(String.valueOf(m.get(stringDecrypt("", 59)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(m.get(stringDecrypt("", 59))));
                        DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 59)).append(getString(R.string.app_name)).append(stringDecrypt("", 59)).append(new SimpleDateFormat(stringDecrypt("", 59)).format(new Date())), stringDecrypt("", 59), target);
                        Snackbar snackBar = Snackbar.make(binding.getRoot(), stringDecrypt("", 59), Snackbar.LENGTH_LONG);
                        snackBar.setAction(stringDecrypt("", 59), v1 -> openDownloads(v1));
                        snackBar.show();
                    }
                    private void openDownloads(View v) {
                        startActivity(new Intent(context, DownActivity.class));
                    }
                    // Same nibble-pair and chained-XOR steps as the other variants, with its own
                    // two constants for the key byte and the first byte.
                    private String stringDecrypt(String encrypted, int key) {
                        try {
                            int length = encrypted.length() / 2;
                            char[] chars = encrypted.toCharArray();
                            byte[] encoded = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int pos = i * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                encoded[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte currentKey = (byte) (key ^ 0x4a);
                            byte previousByte = (byte) (encoded[0] ^ 0x48);
                            encoded[0] = previousByte;
                            for (int i = 1; i < length; i++) {
                                previousByte = (byte) (previousByte ^ encoded[i] ^ currentKey);
                                encoded[i] = previousByte;
                            }
                            return new String(encoded, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
            });
        }
    }
    private void loadMore(RefreshLayout r) {
        if (!Utils.isVPNConnected(context)) {
            // The offset is advanced before the URL is built, so from 0 the request asks for
            // offset 30.
            ye += 30;
            GetBuilder request = new GetBuilder();
            request.url = stringDecrypt("", 42) + getIntent().getStringExtra(stringDecrypt("", 42)) + stringDecrypt("", 42) + ye + stringDecrypt("", 42) + sort;
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.addParams(stringDecrypt("", 42), stringDecrypt("", 42));
            request.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Closes the load-more indicator before parsing, even if the page then fails
                    // to parse.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 31))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        // The new page is kept separately so its size defines the range added to
                        // listmap.
                        listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 31))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // Appends in place so the existing adapter can be notified of only the new
                        // rows, without being rebuilt.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Start index is the new size minus the page size: with 30 rows and a
                        // 30-row page, the range starts at 30 and has 30 items. Without an adapter
                        // from an earlier load, requireNonNull throws, the catch below logs it,
                        // and listmap has already grown.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.srl.finishLoadMore(false);
                    // Undoes the increment so the next load-more asks for the same offset again.
                    ye -= 30;
                }
                    // This callback's own decoder variant; only its two XOR constants differ from
                    // the others.
                    private String stringDecrypt(String encrypted, int key) {
                        try {
                            int length = encrypted.length() / 2;
                            char[] chars = encrypted.toCharArray();
                            byte[] encoded = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int pos = i * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                encoded[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte currentKey = (byte) (key ^ 0x4e);
                            byte previousByte = (byte) (encoded[0] ^ 0x4d);
                            encoded[0] = previousByte;
                            for (int i = 1; i < length; i++) {
                                previousByte = (byte) (previousByte ^ encoded[i] ^ currentKey);
                                encoded[i] = previousByte;
                            }
                            return new String(encoded, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
            });
        }
    }
    // Decodes an obfuscated string constant: pairs of characters become bytes, then a chained XOR is undone.
    public static String stringDecrypt(String encrypted, int key) {
        // Used by the field initializer and all code outside the anonymous callbacks, including
        // the URL building in refreshData and loadMore. With an odd input length, integer division
        // drops the trailing character.
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] encoded = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                encoded[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key byte is mixed with a fixed constant, and the first decoded byte seeds the
            // chain for the rest.
            byte currentKey = (byte) (key ^ 0x41);
            byte previousByte = (byte) (encoded[0] ^ 9);
            encoded[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte) (previousByte ^ encoded[i] ^ currentKey);
                encoded[i] = previousByte;
            }
            // The charset is given by name; an unsupported name throws, and the catch returns ""
            // like any other failure.
            return new String(encoded, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
}

    /** Download button of an avatar's dialog (used by DialogButtonListener). */
    public interface DownloadDialogListener {
        /**
         * Called with the open dialog, the raw map of the tapped item and the clicked button view.
         */
        void onDownloadClick(AlertDialog dialog, HashMap map, View view);
    }

    /** Button of an avatar's dialog (used by DialogMapClickListener). */
    public interface ItemDialogListener {
        /**
         * Called with the open dialog, the raw map of the tapped item and the clicked view.
         */
        void onMapClick(AlertDialog dialog, HashMap map, View view);
    }
}
