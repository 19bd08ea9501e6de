/*
 * Shows a paged grid of wallpaper entries fetched over HTTP and lets the user open, copy or
 * download each one. initActivity sends a first page request, then wires pull-to-refresh,
 * load-more and two toggle groups. The toggles change sort or vertical and call autoRefresh, which
 * runs the refresh listener again. Every response is parsed with Gson into listmap; a refresh
 * builds a new adapter around it, while load-more extends it in place, and ye tracks the page
 * offset in steps of 30. Tapping an item opens a three-button dialog that launches
 * BrowserActivity, copies a value to the clipboard or queues an Aria download. All literal text
 * goes through stringDecrypt, and each request callback declares its own copy with different
 * constants.
 */
package com.app.tool.activity;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.xx1rjk33.databinding.ActivityWallpaperTwoBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.WallpaperThreeAdapter;
import com.app.xx1rjk33.tool.adapter.WallpaperTwoAdapter;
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

import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;
import com.google.gson.JsonParseException;
import json.GsonHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Holds the paging and display state shared by every request callback below; binding and context
 * are inherited, since nothing in this class declares them.
 */
public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    
    /**
     * Scratch slot for parsed JSON: each onResponse overwrites it twice, first with the whole body
     * and then with a nested object, so afterwards it holds that inner object, null, or whatever
     * it held when parsing stopped.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The rows the grid shows. A refresh response points it at a freshly parsed list and builds a
     * new adapter around it. Load-more appends to it with addAll and only sends a notification, so
     * that insert notice matches the screen only while the attached adapter reads this same list
     * object.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest load-more page, kept apart so its size can still give the insert range
     * after it is merged into listmap.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    
    /**
     * Offset of the current page in the request URL. It is 0 after each refresh, rises by 30
     * before each load-more request and drops by 30 if that request fails: two good loads give 60,
     * and a failed third goes to 90 and back to 60.
     */
    private int ye = 0;
    /**
     * Picks the request and layout. True uses WallpaperTwoAdapter in a 3-column grid; false adds
     * two extra params and uses WallpaperThreeAdapter in 2 columns. Only the b3/b4 toggle changes
     * it, so the first load always takes the true path.
     */
    private boolean vertical = true;
    /**
     * Sort value appended at the end of every request URL; the b1/b2 toggle replaces it and then
     * forces a refresh.
     */
    private String sort = stringDecrypt("", 21);
    
    /**
     * Does all setup in one pass: bar styling, title, a first page load, then the listeners. Those
     * listeners share ye, sort, vertical and listmap, so every request they start uses whatever
     * the toggles last set.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status bar handler by ImmersionBar
        ImmersionBar bar = ImmersionBar.with(this);
        // Makes both system bars transparent; titleBar then has ImmersionBar offset the toolbar so
        // it does not sit under the status bar.
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are chosen whenever the full uiMode value
        // differs from 33. The test compares all bits at once, so any other mix of mode bits
        // counts as the light case.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The settings above only take effect when init() applies them, so it has to stay after
        // them.
        bar.init();
        // end of status bar handler
        
        // toolbar handler
        setSupportActionBar(binding.toolbar);
        
        // getStringExtra returns null when the extra is missing, and string concatenation then
        // writes the text null into the title. The same extra is read again for every request URL.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21));
        // The navigation icon behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        
        Utils.setBottomViewPadding(binding.rv, 10);
        
        // The first page is requested only when Utils.isVPNConnected is false. Otherwise the grid
        // stays empty until a refresh, which makes the same check.
        if (!Utils.isVPNConnected(this)) {
            // Both callbacks below close the loading dialog through Utils.loadDialog, so the
            // dialog shown here must be the one that field refers to.
            Utils.LoadingDialog(context);
            // This first request is tagged with context, unlike the refresh and load-more
            // requests, which build a bare GetBuilder.
            GetBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The URL joins decoded fixed text with the intent extra, the offset ye and sort. At
            // this point ye is 0, so the offset part is the digit 0.
            builder.url = stringDecrypt("", 21) + getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21) + String.valueOf(ye) + stringDecrypt("", 21) + sort;
            RequestCall request = builder.build();
            // ye and sort are already fixed into the URL above; the callback reads binding,
            // context and the list fields only when the response arrives.
            request.execute(
            new StringCallback() {
                
                // Decodes a hex string and undoes a chained XOR with the given key.
                public static String stringDecrypt(String encoded, int key) {
                    // This nested copy shadows the outer stringDecrypt inside the callback. Every
                    // stringDecrypt call in onResponse and its dialog lambdas therefore decodes
                    // with mask 0x1c and seed 0x41, not the outer constants.
                    try {
                        // Two characters make one byte, so a trailing odd character is dropped. An
                        // empty input gives length 0, and bytes[0] below then throws, which the
                        // catch turns into the empty fallback.
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            // A character's position in the lookup alphabet is its nibble value:
                            // the first character gives the high four bits and the second the low
                            // four. A missing low character makes indexOf return -1, so the whole
                            // byte becomes 0xFF; a missing high one forces the top four bits on.
                            // Neither case throws.
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // The mask depends on the key, so the same encoded text gives different
                        // results for different keys; for key 75 here it is 75 ^ 0x1c = 0x57.
                        byte mask = (byte) (key ^ 0x1c);
                        // The first byte is XORed only with the fixed seed. Each later byte is
                        // XORed with the previously decoded byte and the mask, so decoding must
                        // run left to right, and one wrong input byte shifts every byte after it.
                        byte current = (byte) (bytes[0] ^ 0x41);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            // Example: with mask 0x57, a previous decoded byte 0x10 and a raw byte
                            // 0x30, the new byte is 0x10 ^ 0x30 ^ 0x57 = 0x77, which becomes
                            // current for the next step.
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        // The bytes become text using the charset name given here; a name the
                        // platform does not support throws and lands in the catch.
                        return new String(bytes, "");
                    } catch (Exception e) {
                        // Failures are only logged and the caller gets an empty string, so a bad
                        // entry appears as blank text or a blank lookup key rather than a crash.
                        e.printStackTrace();
                        return "";
                    }
                }
                
                // The download handler builds SimpleDateFormat without a Locale, which is the lint
                // warning this annotation silences.
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(String response, int requestCode) {
                    // Dismissed before parsing, so a parse failure cannot leave the loading dialog
                    // on screen.
                    Utils.loadDialog.dismiss();
                    try {
                        // Three Gson passes: the whole body into a map, one nested value of it
                        // into a map, then one nested value of that into a list of maps. Each
                        // nested value goes back through toJson and is parsed again so it gets the
                        // declared generic type instead of the loose object Gson first produced.
                        map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                            
                        }.getType());
                        // A missing key makes get return null, toJson writes null and fromJson
                        // returns null. The next map.get then throws the NullPointerException
                        // caught below.
                        map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 75))), new TypeToken<HashMap<String, Object>>() {
                            
                        }.getType());
                        // listmap now points to a new list; the adapter created next receives this
                        // object, and later load-more calls append to whatever this field holds.
                        listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 75))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            
                        }.getType());
                        // Caches as many off-screen item views as there are rows, so scrolled-away
                        // cells keep their views instead of being rebound; load-more raises the
                        // count again.
                        binding.rv.setItemViewCacheSize(listmap.size());

                        // Must come before the layout manager and adapter change, so
                        // AutoTransition records the old layout and animates to the new one.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        // A new adapter is made for each response; its click listener receives the
                        // tapped row's map as item.
                        var adapter0 = new WallpaperTwoAdapter(listmap);
                        adapter0.setOnItemClickListener(
                        (itemView, item, position) -> {
                            {
                                // The buttons get null listeners here and are wired in the show
                                // listener instead. getButton only returns them once the dialog is
                                // shown, and a listener set directly on a button replaces the
                                // automatic dismiss, which is why each handler dismisses first.
                                var dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 75), null)
                                .setNegativeButton(stringDecrypt("", 75), null)
                                .setPositiveButton(stringDecrypt("", 75), null)
                                .create();
                                dialog.setTitle(stringDecrypt("", 75));
                                // Shows one value of the row as the message; String.valueOf turns
                                // a missing value into the word null.
                                dialog.setMessage(String.valueOf(item.get(stringDecrypt("", 75))));
                                dialog.setOnShowListener(
                                di -> {
                                    // Runs each time the dialog is shown, and by then all three
                                    // buttons exist.
                                    var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    var neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                                    var nagativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    
                                    positiveButton.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        // Passes one value of the row to BrowserActivity as a
                                        // string extra.
                                        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 75), String.valueOf(item.get(stringDecrypt("", 75)))));
                                    });
                                    neutralButton.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        // The cast only succeeds if the decoded service name
                                        // resolves to the clipboard service.
                                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 75));
                                        // The clip label is decoded text and its content is the
                                        // row's value; the toast confirms the copy.
                                        ClipData clip = ClipData.newPlainText(stringDecrypt("", 75), String.valueOf(item.get(stringDecrypt("", 75))));
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(context, stringDecrypt("", 75), Toast.LENGTH_SHORT).show();
                                    });
                                    
                                    nagativeButton.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        // Builds an Aria download for the row's value, skipping
                                        // Aria's own permission check and its check for a file
                                        // already at the path, and stores another row value as the
                                        // extend field.
                                        HttpBuilderTarget target = Aria.download(context)
                                        .load(String.valueOf(item.get(stringDecrypt("", 75))))
                                        .ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(String.valueOf(item.get(stringDecrypt("", 75))));
                                        // The target directory is the external storage root, a
                                        // decoded segment, the app name, another decoded segment
                                        // and the click time formatted with a decoded pattern.
                                        // That path, one more decoded string and the target go to
                                        // DownloadTaskHelper.appendPathAndCreate.
                                        DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir())
                                        .append(stringDecrypt("", 75)).append(getString(R.string.app_name))
                                        .append(stringDecrypt("", 75))
                                        .append(new SimpleDateFormat(stringDecrypt("", 75)).format(new Date())),
                                        stringDecrypt("", 75), target);
                                        // Shown right after the task is handed over; its action
                                        // opens DownActivity.
                                        var snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 75), Snackbar.LENGTH_LONG);
                                        snackbar.setAction(stringDecrypt("", 75), v1 -> startActivity(new Intent(context, DownActivity.class)));
                                        snackbar.show();
                                    });
                                }
                                );
                                
                                dialog.show();
                                return;
                            }
                        }
                        );
                        // Three columns here; the 2-column grid is used only when vertical is
                        // false.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        // The adapter is attached last, so the grid lays out once with both the
                        // new manager and the new data.
                        binding.rv.setAdapter(adapter0);
                    }
                    catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                
                
                @Override
                public void onError(Call call, Exception error, int requestCode) {
                    // Only closes the loading dialog; no message is shown and the grid stays
                    // empty.
                    Utils.loadDialog.dismiss();
                }
            }
            );
        }
        
        // Refresh listener: resets ye to 0 and reloads page one for the current vertical mode.
        // autoRefresh also runs it whenever either toggle group changes.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            if (vertical) {
                // While a VPN is reported, the listener returns without sending a request and
                // without calling finishRefresh.
                if (Utils.isVPNConnected(this)) {
                    return;
                }
                // The offset goes back to 0 before the URL is built, so a refresh always fetches
                // the first page.
                ye = 0;
                // A bare GetBuilder with no tag and no loading dialog; the refresh header shows
                // progress instead.
                GetBuilder builder = new GetBuilder();
                builder.url = stringDecrypt("", 21) + getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21) + String.valueOf(ye) + stringDecrypt("", 21) + sort;
                RequestCall request = builder.build();
                request.execute(
                new StringCallback() {
                    
                    // Decodes a hex string and undoes a chained XOR with the given key.
                    public static String stringDecrypt(String encoded, int key) {
                        // This callback's own copy, with mask key ^ 0x3a and seed 0x60; every call
                        // inside this callback resolves here. For key 10 the mask is 10 ^ 0x3a =
                        // 0x30.
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x3a);
                            byte current = (byte) (bytes[0] ^ 0x60);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                    
                    @Override
                    @SuppressLint("SimpleDateFormat")
                    public void onResponse(String response, int requestCode) {
                        // The refresh is marked successful as soon as a body arrives, before
                        // parsing, so the header closes as a success even if the JSON is bad.
                        binding.srl.finishRefresh(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 10))), new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 10))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                
                            }.getType());
                            binding.rv.setItemViewCacheSize(listmap.size());

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                            // Rebuilt like the first load: a new WallpaperTwoAdapter around the
                            // new listmap, with the same three dialog handlers decoded with this
                            // callback's constants.
                            var adapter0 = new WallpaperTwoAdapter(listmap);
                            adapter0.setOnItemClickListener(
                            (itemView, item, position) -> {
                                {
                                    var dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 10), null)
                                    .setNegativeButton(stringDecrypt("", 10), null)
                                    .setPositiveButton(stringDecrypt("", 10), null)
                                    .create();
                                    dialog.setTitle(stringDecrypt("", 10));
                                    dialog.setMessage(String.valueOf(item.get(stringDecrypt("", 10))));
                                    dialog.setOnShowListener(
                                    di -> {
                                        var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        var neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                                        var nagativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                        
                                        positiveButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 10), String.valueOf(item.get(stringDecrypt("", 10)))));
                                        });
                                        neutralButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 10));
                                            ClipData clip = ClipData.newPlainText(stringDecrypt("", 10), String.valueOf(item.get(stringDecrypt("", 10))));
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(context, stringDecrypt("", 10), Toast.LENGTH_SHORT).show();
                                        });
                                        
                                        nagativeButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            HttpBuilderTarget target = Aria.download(context)
                                            .load(String.valueOf(item.get(stringDecrypt("", 10))))
                                            .ignoreCheckPermissions()
                                            .ignoreFilePathOccupy()
                                            .setExtendField(String.valueOf(item.get(stringDecrypt("", 10))));
                                            DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir())
                                            .append(stringDecrypt("", 10)).append(getString(R.string.app_name))
                                            .append(stringDecrypt("", 10))
                                            .append(new SimpleDateFormat(stringDecrypt("", 10)).format(new Date())),
                                            stringDecrypt("", 10), target);
                                            var snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 10), Snackbar.LENGTH_LONG);
                                            snackbar.setAction(stringDecrypt("", 10), v1 -> startActivity(new Intent(context, DownActivity.class)));
                                            snackbar.show();
                                        });
                                    }
                                    );
                                    
                                    dialog.show();
                                    return;
                                }
                            }
                            );
                            // Three columns again, which replaces a 2-column grid left by the
                            // other mode.
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                            binding.rv.setAdapter(adapter0);
                        }
                        catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    
                    @Override
                    public void onError(Call call, Exception error, int requestCode) {
                        // Ends the refresh as failed; ye stays 0 and the grid keeps its old rows.
                        binding.srl.finishRefresh(false);
                    }
                }
                );
            }
            else {if (Utils.isVPNConnected(this)) {
                    return;
                }
                ye = 0;
                GetBuilder builder = new GetBuilder();
                builder.url = stringDecrypt("", 21) + getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21) + String.valueOf(ye) + stringDecrypt("", 21) + sort;
                // Adds two decoded name/value pairs to the request on top of the URL built above.
                builder.addParams(stringDecrypt("", 21), stringDecrypt("", 21));
                builder.addParams(stringDecrypt("", 21), stringDecrypt("", 21));
                RequestCall request = builder.build();
                request.execute(
                new StringCallback() {
                    
                    // Decodes a hex string and undoes a chained XOR with the given key.
                    public static String stringDecrypt(String encoded, int key) {
                        // This callback's own copy, with mask key ^ 0x70 and seed 0x7c; for key
                        // 125 the mask is 125 ^ 0x70 = 0x0d.
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x70);
                            byte current = (byte) (bytes[0] ^ 0x7c);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                    
                    @Override
                    @SuppressLint("SimpleDateFormat")
                    public void onResponse(String response, int requestCode) {
                        // As in the vertical branch, success is reported before the body is
                        // parsed.
                        binding.srl.finishRefresh(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 125))), new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 125))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                
                            }.getType());
                            binding.rv.setItemViewCacheSize(listmap.size());

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                            // A WallpaperThreeAdapter replaces the grid's adapter, and a later
                            // load-more notifies whichever adapter is attached at that time.
                            var adapter0 = new WallpaperThreeAdapter(listmap);
                            adapter0.setOnItemClickListener(
                            (itemView, item, position) -> {
                                {
                                    var dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 125), null)
                                    .setNegativeButton(stringDecrypt("", 125), null)
                                    .setPositiveButton(stringDecrypt("", 125), null)
                                    .create();
                                    dialog.setTitle(stringDecrypt("", 125));
                                    dialog.setMessage(String.valueOf(item.get(stringDecrypt("", 125))));
                                    dialog.setOnShowListener(
                                    di -> {
                                        var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        var neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                                        var nagativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                        
                                        positiveButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 125), String.valueOf(item.get(stringDecrypt("", 125)))));
                                        });
                                        neutralButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 125));
                                            ClipData clip = ClipData.newPlainText(stringDecrypt("", 125), String.valueOf(item.get(stringDecrypt("", 125))));
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
                                        });
                                        
                                        nagativeButton.setOnClickListener(v -> {
                                            dialog.dismiss();
                                            HttpBuilderTarget target = Aria.download(context)
                                            .load(String.valueOf(item.get(stringDecrypt("", 125))))
                                            .ignoreCheckPermissions()
                                            .ignoreFilePathOccupy()
                                            .setExtendField(String.valueOf(item.get(stringDecrypt("", 125))));
                                            DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir())
                                            .append(stringDecrypt("", 125)).append(getString(R.string.app_name))
                                            .append(stringDecrypt("", 125))
                                            .append(new SimpleDateFormat(stringDecrypt("", 125)).format(new Date())),
                                            stringDecrypt("", 125), target);
                                            var snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 125), Snackbar.LENGTH_LONG);
                                            snackbar.setAction(stringDecrypt("", 125), v1 -> startActivity(new Intent(context, DownActivity.class)));
                                            snackbar.show();
                                        });
                                    }
                                    );
                                    
                                    dialog.show();
                                    return;
                                }
                            }
                            );
                            // Two columns for this mode.
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                            binding.rv.setAdapter(adapter0);
                        }
                        catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    
                    @Override
                    public void onError(Call call, Exception error, int requestCode) {
                        // Ends the refresh as failed and leaves the current grid unchanged.
                        binding.srl.finishRefresh(false);
                    }
                }
                );
            }
        }
        );
        // Load-more listener: advances ye by 30 and appends the next page to listmap without
        // replacing the adapter.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            if (vertical) {
                // The VPN check runs before ye changes, so a skipped load leaves the offset where
                // it was.
                if (Utils.isVPNConnected(context)) {
                    return;
                }
                // The offset advances before the URL is built and onError undoes it: with ye at
                // 30, a failed request goes to 60 and back to 30.
                ye += 30;
                GetBuilder builder = new GetBuilder();
                builder.url = stringDecrypt("", 21) + getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21) + String.valueOf(ye) + stringDecrypt("", 21) + sort;
                RequestCall request = builder.build();
                request.execute(
                new StringCallback() {
                    
                    // Decodes a hex string and undoes a chained XOR with the given key.
                    public static String stringDecrypt(String encoded, int key) {
                        // This callback's own copy, with mask key ^ 0x6f and seed 0x52; for key
                        // 121 the mask is 121 ^ 0x6f = 0x16.
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x6f);
                            byte current = (byte) (bytes[0] ^ 0x52);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                    
                    @Override
                    public void onResponse(String response, int requestCode) {
                        // Load-more is marked finished before parsing, as in the refresh
                        // callbacks.
                        binding.srl.finishLoadMore(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 121))), new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            // The new page goes into listmap1 first, so its size is still known
                            // after it is merged.
                            listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 121))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                
                            }.getType());
                            // Appends in place rather than replacing, so rows already shown keep
                            // their positions.
                            listmap.addAll(listmap1);
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // The insert range starts at the old size: with 30 rows shown and 30
                            // new ones, the size becomes 60 and the notice covers positions 30 to
                            // 59. requireNonNull throws when no adapter is attached yet, and the
                            // catch below logs it after the rows were already added to listmap.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        }
                        catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    
                    @Override
                    public void onError(Call call, Exception error, int requestCode) {
                        binding.srl.finishLoadMore(false);
                        // Rolls back the offset advanced before the request, so the next load-more
                        // asks for the same page again.
                        ye -= 30;
                    }
                }
                );
            }
            else {if (Utils.isVPNConnected(context)) {
                    return;
                }
                ye += 30;
                GetBuilder builder = new GetBuilder();
                builder.url = stringDecrypt("", 21) + getIntent().getStringExtra(stringDecrypt("", 21)) + stringDecrypt("", 21) + String.valueOf(ye) + stringDecrypt("", 21) + sort;
                builder.addParams(stringDecrypt("", 21), stringDecrypt("", 21));
                builder.addParams(stringDecrypt("", 21), stringDecrypt("", 21));
                RequestCall request = builder.build();
                request.execute(
                new StringCallback() {
                    
                    // Decodes a hex string and undoes a chained XOR with the given key.
                    public static String stringDecrypt(String encoded, int key) {
                        // This callback's own copy, with mask key ^ 0x3f and seed 0x54; for key
                        // 101 the mask is 101 ^ 0x3f = 0x5a.
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) (key ^ 0x3f);
                            byte current = (byte) (bytes[0] ^ 0x54);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                    
                    @Override
                    public void onResponse(String response, int requestCode) {
                        binding.srl.finishLoadMore(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 101))), new TypeToken<HashMap<String, Object>>() {
                                
                            }.getType());
                            listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 101))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                
                            }.getType());
                            listmap.addAll(listmap1);
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // Same range arithmetic as the vertical branch, against whichever
                            // adapter the last refresh attached.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        }
                        catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    
                    @Override
                    public void onError(Call call, Exception error, int requestCode) {
                        binding.srl.finishLoadMore(false);
                        // Same rollback as the vertical branch, keeping ye on the last page that
                        // loaded.
                        ye -= 30;
                    }
                }
                );
            }
        }
        );
        
        // The toggle group also reports buttons being unchecked, hence the isChecked tests. Each
        // checked sort button stores a decoded value, and autoRefresh(0) starts a refresh at once,
        // which resets ye and rebuilds the grid.
        binding.toggle.addOnButtonCheckedListener((toggle, checkedId, isChecked) -> {
            if ((checkedId == R.id.b1) && isChecked) {
                sort = stringDecrypt("", 21);
                binding.srl.autoRefresh(0);
            }
            if ((checkedId == R.id.b2) && isChecked) {
                sort = stringDecrypt("", 21);
                binding.srl.autoRefresh(0);
            }
        }
        );
        
        // b3 sets vertical to true and b4 sets it to false; the refresh that follows picks the
        // matching adapter and column count.
        binding.toggle2.addOnButtonCheckedListener((toggle, checkedId, isChecked) -> {
            if ((checkedId == R.id.b3) && isChecked) {
                vertical = true;
                binding.srl.autoRefresh(0);
            }
            if ((checkedId == R.id.b4) && isChecked) {
                vertical = false;
                binding.srl.autoRefresh(0);
            }
        }
        );
    }
    
    // Decodes a hex string and undoes a chained XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        // The copy used outside the request callbacks, for the title, URLs, parameters and sort
        // values. It uses mask key ^ 0x56 and seed 9, so for key 21 the mask is 21 ^ 0x56 = 0x43.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x56);
            // Each copy in this class uses a different seed and mask constant, so the same encoded
            // text decodes differently depending on which copy the call resolves to.
            byte current = (byte) (bytes[0] ^ 9);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    

    /** "Open in browser" button of a wallpaper's dialog (used by DialogOptionListener). */
    public interface BrowserDialogListener {
        /**
         * Receives the dialog, the row as a raw HashMap and the tapped view; with the raw type,
         * values come back as Object without generic checks.
         */
        void openInBrowser(AlertDialog dialog, HashMap map, View view);
    }

    /** The snackbar action that opens the download list (used by IndexedClickListener). */
    public interface DownloadListener {
        /**
         * Receives only the tapped view, with no dialog or row data.
         */
        void openDownloads(View view);
    }

    /** "Copy link" button of a wallpaper's dialog (used by DialogConfirmListener). */
    public interface LinkDialogListener {
        /**
         * Takes the same arguments as openInBrowser, so one dialog and row can feed either button
         * callback.
         */
        void copyLink(AlertDialog dialog, HashMap map, View view);
    }
}
