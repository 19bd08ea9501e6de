/*
 * Turns a link typed or pasted by the user into a list of downloadable items and lets the user act
 * on each one. The floating button asks for one of two modes. Each mode shows a shared loading
 * dialog, clears the list, and resolves the link on a worker thread before posting it to a remote
 * service. Mode 0 takes links out of the reply, fetches each one concurrently and adds the hits
 * one by one to a vertical list. Mode 1 reads a JSON reply into a two-column grid backed by the
 * same listmap. Tapping an item opens a three-button dialog: open in the in-app browser, queue an
 * Aria download, or copy to the clipboard.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityShortVideoTestBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.AtlasParseAdapter;
import com.app.xx1rjk33.tool.adapter.ParseAdapter;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.TypeCallback;
import com.app.xx1rjk33.utils.UrlUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import http.HttpUtils;
import json.GsonHelper;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.google.gson.reflect.TypeToken;

public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {
    /**
     * List-mode adapter, created once in initActivity and reused by every mode-0 parse; mode 1
     * swaps in a different adapter on the RecyclerView, and requestFirst puts this one back.
     */
    private ParseAdapter adapter;
    /**
     * Backing rows shared by the list adapter and the grid adapter; each row is a string-keyed
     * map, and requestSecond appends to it directly.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status and navigation icons are used whenever uiMode is anything other than exactly
        // 33, so any other combination of mode flags also gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 121));
        binding.ctl.setSubtitle(stringDecrypt("", 121));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        Utils.setBottomViewPadding(binding.rv, 10);
        // Runs on every insets dispatch, so the button's margins follow changes to the bottom
        // system bar rather than being set once.
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab,
                (v, insets, initialPadding) -> applyFabMargins(v, insets, initialPadding));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set by onDownloadClick for empty input as soon as the user
                // edits the field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning true for the search action consumes it without starting a parse; any other
        // action falls through to the default handling.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        // Replaces the whole field with the clipboard text rather than inserting at the cursor.
        binding.textInputLayout.setEndIconOnClickListener(v -> pasteFromClipboard(v));
        adapter = new ParseAdapter(listmap);
        // Row taps reach showDetailDialog with the row's map, which holds the keys written in
        // requestDetail.
        adapter.setOnItemClickListener((v, map, position) -> showDetailDialog(v, map, position));
        binding.rv.setAdapter(adapter);
        binding.fab.setOnClickListener(v -> onDownloadClick(v));
    }

    private void pasteFromClipboard(View v) {
        binding.textInputEditText.setText(Utils.paste(context));
    }

    /**
     * Offers the mode choice only when the field has text; otherwise it shows an inline error,
     * which the text watcher clears on the next edit.
     */
    private void onDownloadClick(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            String[] items = {
                    stringDecrypt("", 121),
                    stringDecrypt("", 121)
            };
            // The choice list has no listener and starts at index 0; the positive button later
            // reads the checked position straight from the dialog's ListView in onModeSelected.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 121), (di, which) -> onModeSelected(di, which))
                    .setNegativeButton(stringDecrypt("", 121), null)
                    .setSingleChoiceItems(items, 0, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 121));
            dialog.show();
        } else {
            // The error is enabled before its text is set, so the error area is shown.
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 121));
        }
    }

    /**
     * Maps the checked row to a mode: 0 runs startMultiTask, 1 runs requestSecond, and -1, meaning
     * no selection, does nothing. Both modes follow the same order: show Utils.loadDialog, clear
     * the adapter, resolve the redirect off the UI thread, then build the request back on the UI
     * thread. The loading dialog is dismissed only by the request callbacks.
     */
    void onModeSelected(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        int mode = alertDialog.getListView().getCheckedItemPosition();
        if (mode != -1) {
            if (mode == 0) {
                Utils.LoadingDialog(context);
                adapter.removeDataAll();
                // Redirect resolution runs on a pool thread; startMultiTask then posts
                // requestFirst back to the UI thread.
                Executors.newCachedThreadPool().execute(() -> startMultiTask());
            }
            if (mode == 1) {
                Utils.LoadingDialog(context);
                adapter.removeDataAll();
                Executors.newCachedThreadPool().execute(() -> {
                    String url = UrlUtil.getRedirectUrl(String.valueOf(binding.textInputEditText.getText()));
                    // Hands the resolved URL to requestSecond on the UI thread, mirroring
                    // startMultiTask for mode 0.
                    runOnUiThread(() -> requestSecond(url));
                });
            }
        }
    }

    /**
     * Meant to run on a background thread: it resolves the redirect there and switches to the UI
     * thread only to send the request.
     */
    void startMultiTask() {
        String url = UrlUtil.getRedirectUrl(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> requestFirst(url));
    }

    /**
     * Sets every margin of the floating button to 20dp and adds the bottom system-window inset to
     * the bottom margin. For example, at density 2.0 with a 48px bottom inset, the left, top and
     * right margins become 40px and the bottom becomes 88px. The insets are returned untouched, so
     * other views still receive them.
     */
    WindowInsetsCompat applyFabMargins(View v, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
                .setMargins(
                        (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Snackbar action target that opens DownActivity.
     */
    void openDownloadList(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * The title is a file name guessed from one of the row's values and the message shows another.
     * The buttons are created with null listeners and rebound in the show listener, because
     * getButton returns buttons only after the dialog is shown.
     */
    private void showDetailDialog(View v, HashMap<String, Object> map, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setNeutralButton(stringDecrypt("", 121), null)
                .setNegativeButton(stringDecrypt("", 121), null)
                .setPositiveButton(stringDecrypt("", 121), null)
                .create();
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 121))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 121))));
        dialog.setOnShowListener(di -> bindDialogButtons(dialog, map, di));
        dialog.show();
    }

    /**
     * Setting the button listeners directly replaces the dialog's built-in handling, so the dialog
     * no longer closes on its own; each handler below calls dismiss itself before acting.
     */
    private void bindDialogButtons(AlertDialog dialog, HashMap<String, Object> map, DialogInterface i) {
        Button b1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button b2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button b3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // Positive opens the browser, negative queues downloads, neutral copies the link.
        b1.setOnClickListener(v -> openBrowser(dialog, map, v));
        b2.setOnClickListener(v -> downloadAll(dialog, map, v));
        b3.setOnClickListener(v -> copyUrl(dialog, map, v));
    }

    /**
     * Puts one value from the row map on the clipboard as plain text and confirms with a toast.
     */
    private void copyUrl(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 121));
        cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 121), String.valueOf(map.get(stringDecrypt("", 121)))));
        Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs three independent checks in turn; each one whose row value contains its marker queues
     * its own Aria task. Any number of tasks from none to three can be created, yet the snackbar
     * is always shown.
     */
    private void downloadAll(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        if (String.valueOf(map.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))) {
            // The save path joins the external storage directory, the app name, the current time
            // formatted by SimpleDateFormat, and a suffix. Permission checks and path-occupied
            // checks are skipped, so Aria does not reject the task on those grounds.
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", 121))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(map.get(stringDecrypt("", 121))))
                    .setFilePath(FileUtil.getExternalStorageDir()
                            + stringDecrypt("", 121)
                            + getString(R.string.app_name)
                            + stringDecrypt("", 121)
                            + new SimpleDateFormat(stringDecrypt("", 121)).format(new Date())
                            + stringDecrypt("", 121)).create();
        }
        // Same task setup as the first branch, except that the extend field is a fixed string
        // instead of a row value.
        if (String.valueOf(map.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))) {
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", 121))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(stringDecrypt("", 121))
                    .setFilePath(FileUtil.getExternalStorageDir()
                            + stringDecrypt("", 121)
                            + getString(R.string.app_name)
                            + stringDecrypt("", 121)
                            + new SimpleDateFormat(stringDecrypt("", 121)).format(new Date())
                            + stringDecrypt("", 121)).create();
        }
        if (String.valueOf(map.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))) {
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", 121))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(stringDecrypt("", 121))
                    .setFilePath(FileUtil.getExternalStorageDir()
                            + stringDecrypt("", 121)
                            + getString(R.string.app_name)
                            + stringDecrypt("", 121)
                            + new SimpleDateFormat(stringDecrypt("", 121)).format(new Date())
                            + stringDecrypt("", 121)).create();
        }
        // The snackbar is anchored to the floating button so it appears above it instead of under
        // it, and its action opens the download list.
        Snackbar bar = Snackbar.make(binding.getRoot(), stringDecrypt("", 121), Snackbar.LENGTH_LONG);
        bar.setAnchorView(binding.fab);
        bar.setAction(stringDecrypt("", 121), view -> openDownloadList(view));
        bar.show();
    }

    /**
     * Passes one row value to BrowserActivity as a string extra.
     */
    private void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class)
                .putExtra(stringDecrypt("", 121), String.valueOf(map.get(stringDecrypt("", 121)))));
    }

    /** Decodes an obfuscated string; returns an empty string when decoding fails. */
    public static String stringDecrypt(String string, int key) {
        // Reads the input two characters at a time and turns each pair into one byte, using each
        // character's index in hexTab as the high and low nibble. An odd final character is
        // ignored. Any exception is printed and the method returns an empty string.
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            String hexTab = "";
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((hexTab.indexOf(chars[i * 2]) << 4) | hexTab.indexOf(chars[i * 2 + 1]));
            }
            // The key is mixed with a fixed byte; for key 121 (0x79) this gives p = 0x79 ^ 0x43 =
            // 0x3A.
            byte p = (byte) (key ^ 0x43);
            byte f = (byte) (bytes[0] ^ 0x76);
            bytes[0] = f;
            // Chained XOR: each output byte is the previous output byte XOR the current input byte
            // XOR p. Every byte therefore depends on all bytes before it, and changing one input
            // byte alters the rest of the output.
            for (int j = 1; j < length; j++) {
                f = (byte) (f ^ bytes[j] ^ p);
                bytes[j] = f;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mode 0 request. The query parameters carry the resolved URL. The JSON body holds a piece
     * that Utils.JieQu cuts from that URL plus a false flag. It posts both asynchronously. Only
     * onError and onResponse dismiss the loading dialog, and onError shows nothing to the user.
     */
    void requestFirst(String body) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        params.put(stringDecrypt("", 121), body);
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 121), Utils.JieQu(context, body, stringDecrypt("", 121), stringDecrypt("", 121)));
        map.put(stringDecrypt("", 121), false);
        try {
            PostStringBuilder request = new PostStringBuilder();
            // The builder's fields are assigned directly, then build().execute sends the request
            // and reports to the anonymous StringCallback.
            request.params = params;
            request.content = GsonHelper.instance().toJson(map);
            request.url = stringDecrypt("", 121);
            request.headers = HttpUtils.headers(stringDecrypt("", 121));
            request.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // Calls to stringDecrypt inside this callback resolve to its own private
                        // variant, not the static one, so the key argument here must match that
                        // variant's constants.
                        if (response.contains(stringDecrypt("", 105))) {
                            // The layout manager and adapter are reset because a previous mode-1
                            // parse may have left a staggered grid and the grid adapter in place.
                            binding.rv.setLayoutManager(new LinearLayoutManager(context));
                            binding.rv.setAdapter(adapter);
                            // The reply is cut down twice with Utils.JieQu, and the remaining
                            // segment is split into link fragments; each fragment gets its own
                            // thread.
                            for (String href : Utils.JieQu(context, Utils.JieQu(context, response, stringDecrypt("", 105), stringDecrypt("", 105)), stringDecrypt("", 105), "").split(stringDecrypt("", 105))) {
                                // Threads finish in any order, so rows are added in completion
                                // order, not in the order the links appeared.
                                new Thread(() -> requestDetail(href)).start();
                            }
                        } else {
                            Toast.makeText(context, stringDecrypt("", 105), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any parsing failure is printed and reported with a toast, and the list
                        // is left as it is.
                        e.printStackTrace();
                        Toast.makeText(context, stringDecrypt("", 105), Toast.LENGTH_SHORT).show();
                    }
                }

                /** Requests the page behind one extracted link and adds its result to the list. */
                private void requestDetail(String href) {
                    // GET request for one fragment: a prefix plus the fragment with one substring
                    // removed, normalised by UrlUtil.getUrl.
                    GetBuilder detailRequestBuilder = new GetBuilder();
                    detailRequestBuilder.url = UrlUtil.getUrl(stringDecrypt("", 105) + href.replace(stringDecrypt("", 105), ""));
                    // TypeCallback gives a String array; a failed fetch is ignored without any
                    // message, so that link adds no row.
                    detailRequestBuilder.build().execute(new TypeCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @SuppressLint("")
                        @Override
                        public void onResponse(String[] response, int id) {
                            ((Activity) context).runOnUiThread(() -> {
                                // A row is added only when the first element is non-empty and
                                // contains one of three markers; the row holds the built link and
                                // both array elements.
                                if (!TextUtils.isEmpty(response[0])) {
                                    if (response[0].contains(stringDecrypt("", 97)) || response[0].contains(stringDecrypt("", 97)) || response[0].contains(stringDecrypt("", 97))) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put(stringDecrypt("", 97), UrlUtil.getUrl(stringDecrypt("", 97) + href.replace(stringDecrypt("", 97), "")));
                                        map.put(stringDecrypt("", 97), response[0]);
                                        map.put(stringDecrypt("", 97), response[1]);
                                        // Runs inside runOnUiThread through the Activity cast of
                                        // context, so adapter changes happen on the UI thread.
                                        adapter.addData(map);
                                    }
                                }
                            });
                        }

                        // Same algorithm as the outer stringDecrypt with different constants; it
                        // serves only calls made inside this TypeCallback.
                        private String stringDecrypt(String string, int key) {
                            try {
                                int length = string.length() / 2;
                                char[] chars = string.toCharArray();
                                byte[] bytes = new byte[length];
                                String hexTab = "";
                                for (int i = 0; i < length; i++) {
                                    bytes[i] = (byte) ((hexTab.indexOf(chars[i * 2]) << 4) | hexTab.indexOf(chars[i * 2 + 1]));
                                }
                                byte p = (byte) (key ^ 0xa);
                                byte f = (byte) (bytes[0] ^ 0x7d);
                                bytes[0] = f;
                                for (int j = 1; j < length; j++) {
                                    f = (byte) (f ^ bytes[j] ^ p);
                                    bytes[j] = f;
                                }
                                return new String(bytes, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    });
                }

                // Variant used by the requestFirst callback; its constants go with the key 105
                // used there.
                private String stringDecrypt(String string, int key) {
                    try {
                        int length = string.length() / 2;
                        char[] chars = string.toCharArray();
                        byte[] bytes = new byte[length];
                        String hexTab = "";
                        for (int i = 0; i < length; i++) {
                            bytes[i] = (byte) ((hexTab.indexOf(chars[i * 2]) << 4) | hexTab.indexOf(chars[i * 2 + 1]));
                        }
                        byte p = (byte) (key ^ 0x1d);
                        byte f = (byte) (bytes[0] ^ 0x19);
                        bytes[0] = f;
                        for (int j = 1; j < length; j++) {
                            f = (byte) (f ^ bytes[j] ^ p);
                            bytes[j] = f;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 request. It builds parameters and body the same way as requestFirst, but the reply is
     * read as JSON and shown in a two-column grid with AtlasParseAdapter.
     */
    private void requestSecond(String body) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        params.put(stringDecrypt("", 121), body);
        params.put(stringDecrypt("", 121), stringDecrypt("", 121));
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 121), Utils.JieQu(context, body, stringDecrypt("", 121), stringDecrypt("", 121)));
        map.put(stringDecrypt("", 121), false);
        try {
            PostStringBuilder request = new PostStringBuilder();
            request.params = params;
            request.content = GsonHelper.instance().toJson(map);
            request.url = stringDecrypt("", 121);
            request.headers = HttpUtils.headers(stringDecrypt("", 121));
            request.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // Each nested value is turned back into JSON and parsed again so that the
                        // untyped value becomes the typed HashMap or ArrayList named by the
                        // TypeToken.
                        HashMap<String, Object> map = (HashMap<String, Object>) GsonHelper.instance()
                                .fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                        HashMap<String, Object> data = (HashMap<String, Object>) GsonHelper.instance()
                                .fromJson(GsonHelper.instance().toJson(map.get(stringDecrypt("", 56))),
                                        new TypeToken<HashMap<String, Object>>() {}.getType());
                        ArrayList<String> list = (ArrayList<String>) GsonHelper.instance()
                                .fromJson(GsonHelper.instance().toJson(data.get(stringDecrypt("", 56))),
                                        new TypeToken<ArrayList<String>>() {}.getType());
                        // Each array item becomes a row whose single value is a prefix, the first
                        // element of list, and the item joined together. If list is empty, get(0)
                        // throws and the catch below shows a toast.
                        for (String item : (ArrayList<String>) GsonHelper.instance()
                                .fromJson(GsonHelper.instance().toJson(data.get(stringDecrypt("", 56))),
                                        new TypeToken<ArrayList<String>>() {}.getType())) {
                            HashMap<String, Object> entry = new HashMap<>();
                            entry.put(stringDecrypt("", 56), stringDecrypt("", 56) + list.get(0) + item);
                            listmap.add(entry);
                        }
                        // Animates the switch from the list layout to the grid.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter<HashMap<String, Object>> atlasAdapter = new AtlasParseAdapter(listmap);
                        atlasAdapter.setOnItemClickListener((v, itemMap, position) -> showAtlasDialog(v, itemMap, position));
                        // The cache holds as many views as there are rows, so rows that scroll off
                        // screen are kept rather than rebound.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Two spans in vertical orientation (1), with gap handling turned off (0)
                        // so the grid does not reshuffle items to fill gaps.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
                        manager.setGapStrategy(0);
                        binding.rv.setLayoutManager(manager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(atlasAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, stringDecrypt("", 56), Toast.LENGTH_SHORT).show();
                    }
                }

                // Grid counterpart of showDetailDialog with a fixed title; buttons are bound after
                // show for the same reason.
                private void showAtlasDialog(View v, HashMap<String, Object> map, int position) {
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setNeutralButton(stringDecrypt("", 56), null)
                            .setNegativeButton(stringDecrypt("", 56), null)
                            .setPositiveButton(stringDecrypt("", 56), null)
                            .create();
                    dialog.setTitle(stringDecrypt("", 56));
                    dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 56))));
                    dialog.setOnShowListener(di -> bindAtlasDialogButtons(dialog, map, di));
                    dialog.show();
                }

                private void bindAtlasDialogButtons(AlertDialog dialog, HashMap<String, Object> map, DialogInterface i) {
                    Button b1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button b2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button b3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    // Positive opens the browser, negative queues one download, neutral copies.
                    b1.setOnClickListener(v -> openAtlasBrowser(dialog, map, v));
                    b2.setOnClickListener(v -> downloadAtlasItem(dialog, map, v));
                    b3.setOnClickListener(v -> copyAtlasUrl(dialog, map, v));
                }

                private void openAtlasBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
                    dialog.dismiss();
                    startActivity(new Intent(context, BrowserActivity.class)
                            .putExtra(stringDecrypt("", 56), String.valueOf(map.get(stringDecrypt("", 56)))));
                }

                // Queues exactly one task with no marker checks.
                // DownloadTaskHelper.appendPathAndCreate is given the path built so far, a suffix
                // and the target. The snackbar is shown after it returns.
                private void downloadAtlasItem(AlertDialog dialog, HashMap<String, Object> map, View v) {
                    dialog.dismiss();
                    HttpBuilderTarget target = Aria.download(context)
                            .load(String.valueOf(map.get(stringDecrypt("", 56))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(map.get(stringDecrypt("", 56))));
                    DownloadTaskHelper.appendPathAndCreate(new StringBuilder()
                                    .append(FileUtil.getExternalStorageDir())
                                    .append(stringDecrypt("", 56))
                                    .append(getString(R.string.app_name))
                                    .append(stringDecrypt("", 56))
                                    .append(new SimpleDateFormat(stringDecrypt("", 56)).format(new Date())),
                            stringDecrypt("", 56), target);
                    Snackbar bar = Snackbar.make(binding.getRoot(), stringDecrypt("", 56), Snackbar.LENGTH_LONG);
                    bar.setAnchorView(binding.fab);
                    bar.setAction(stringDecrypt("", 56), view -> openDownloadList(view));
                    bar.show();
                }

                // Copies one row value as plain text and confirms with a toast.
                private void copyAtlasUrl(AlertDialog dialog, HashMap<String, Object> map, View v) {
                    dialog.dismiss();
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 56));
                    cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 56), String.valueOf(map.get(stringDecrypt("", 56)))));
                    Toast.makeText(context, stringDecrypt("", 56), Toast.LENGTH_SHORT).show();
                }

                // Variant for the requestSecond callback; XOR with 0 leaves the first hex-decoded
                // byte unchanged.
                private String stringDecrypt(String string, int key) {
                    try {
                        int length = string.length() / 2;
                        char[] chars = string.toCharArray();
                        byte[] bytes = new byte[length];
                        String hexTab = "";
                        for (int i = 0; i < length; i++) {
                            bytes[i] = (byte) ((hexTab.indexOf(chars[i * 2]) << 4) | hexTab.indexOf(chars[i * 2 + 1]));
                        }
                        byte p = (byte) (key ^ 0x79);
                        byte f = (byte) (bytes[0] ^ 0);
                        bytes[0] = f;
                        for (int j = 1; j < length; j++) {
                            f = (byte) (f ^ bytes[j] ^ p);
                            bytes[j] = f;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
