/*
 * Runs a wallpaper search screen: pressing the keyboard's search action with a non-empty query
 * opens a two-option layout dialog, and the chosen option sets `vertical`, resets `pageOffset` to
 * 0 and sends the first page request to a vertical or horizontal callback class that receives this
 * activity. Pulling up on `srl` then calls `loadMore`, which advances the offset by 30, fetches
 * the next page and appends its rows to `listmap` before notifying the adapter of `rv`. The
 * callbacks and `loadMore` share `map`, `listmap`, `listmap1`, `pageOffset` and `vertical`, so
 * `loadMore` depends on a first-page search having set `vertical` and put an adapter on `rv`.
 */
package com.app.tool.activity;

import android.view.View;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityWallpaperSearchBinding;
import com.app.utility.tool.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.JsonParseException;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

/**
 * The static accessors below let callback classes built with this activity read and replace its
 * private `map` and `listmap`.
 */
public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    /**
     * Scratch holder for parsed JSON; each page response overwrites it twice, first with the whole
     * body and then with one nested object.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Rows accumulated across pages; inserted ranges are reported to the adapter by index in this
     * list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Rows of the latest page only; its size gives the count of newly inserted items.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Offset sent in the URL: set to 0 by a new search, raised by 30 per page and lowered by 30 on
     * failure, so after a failed request from 0 to 30 the next attempt asks for 30 again.
     */
    private int pageOffset = 0;

    /**
     * Layout chosen in the dialog; picks the first-page callback and the branch `loadMore` takes.
     */
    private boolean vertical = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the bars transparent and pads the toolbar so it sits below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole `uiMode` value is compared with 33, so any other value gives dark status text
        // and navigation icons.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 58));
        binding.ctl.setSubtitle(stringDecrypt("", 58));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Utils.setBottomViewPadding(binding.rv, 10);

        // Keeps up to 9999 off-screen item views in the RecyclerView cache instead of returning
        // them to the shared pool.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Clears the error shown for an empty query as soon as the text changes.
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    
                }
            });

        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
                // Only the search action is consumed by returning true; other editor actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!(TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText())))) {
                        // Label order matches the checked positions read in the dialog handler: 0
                        // sets vertical, 1 sets horizontal.
                        String[] list = {stringDecrypt("", 58), stringDecrypt("", 58)};
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 58), (dialogInterface, i) -> {
                                // Reads which row of the single-choice list is checked when the
                                // positive button is pressed.
                                int position = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();

                                // -1 means no row is checked; the list starts with row 0 checked.
                                if (position != -1) {
                                    if (position == 0) {
                                        vertical = true;
                                    }
                                    if (position == 1) {
                                        vertical = false;
                                    }

                                    if (vertical) {
                                        // When `Utils.isVPNConnected` reports true, the handler
                                        // returns before the loading dialog is shown and before
                                        // the offset is reset.
                                        if (Utils.isVPNConnected(context)) return; Utils.LoadingDialog(context);pageOffset = 0;
                                        GetBuilder requestBuilder = new GetBuilder();
                                        requestBuilder.url = stringDecrypt("", 58) + binding.textInputEditText.getText()
                                                + stringDecrypt("", 58) + pageOffset + stringDecrypt("", 58);
                                        requestBuilder.build().execute(new WallpaperVerticalCallback(this));
                                    }

                                    // Written as a second test rather than an else, but `vertical`
                                    // was just set, so exactly one request is sent.
                                    if (!(vertical)) {
                                        if (Utils.isVPNConnected(context)) return; Utils.LoadingDialog(context);pageOffset = 0;
                                        GetBuilder requestBuilder = new GetBuilder();
                                        requestBuilder.url = stringDecrypt("", 58) + binding.textInputEditText.getText()
                                                + stringDecrypt("", 58) + pageOffset + stringDecrypt("", 58);
                                        requestBuilder.build().execute(new WallpaperHorizontalCallback(this));
                                    }
                                }
                                }).setNegativeButton(stringDecrypt("", 58), null).setSingleChoiceItems(list, 0, null).create();

                        dialog.setTitle(stringDecrypt("", 58));
                        dialog.show();
                    }

                    else {
                        // With an empty query, an error is shown on the layout and no dialog
                        // opens.
                        binding.textInputLayout.setErrorEnabled(true);
                        binding.textInputLayout.setError(stringDecrypt("", 58));
                    }
                    return true;
                }
                return false;
            });

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    /**
     * Both branches build the same URL pattern as the first page and differ only in the callback
     * whose own `stringDecrypt` computes the JSON keys; the `refreshLayout` argument is not used,
     * `binding.srl` is.
     */
    void loadMore(RefreshLayout refreshLayout) {
        if (vertical) {
            if (Utils.isVPNConnected(context)) return;
            // The offset is raised before the URL is built so the request asks for the next page,
            // e.g. 0 becomes 30.
            pageOffset = pageOffset + 30;
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = stringDecrypt("", 58) + binding.textInputEditText.getText()
                    + stringDecrypt("", 58) + pageOffset + stringDecrypt("", 58);
            requestBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback(){

                    // Decodes an obfuscated hex string with this callback's own key.
                    public static String stringDecrypt(String str, int a) {
                        try {
                            String hexKey = "";
                            byte[] byteKey = new byte[str.length() / 2];
                            for (int i = 0; i < byteKey.length; i++) {
                                // Each pair of input characters becomes one byte: the first
                                // character's index in `hexKey` forms the high four bits and the
                                // second's index forms the low four bits.
                                byteKey[i] = (byte) ((hexKey.indexOf(str.toCharArray()[2 * i]) << 4) | (hexKey.indexOf(str.toCharArray()[(2 * i) + 1])));
                            }
                            byte[] bArr = byteKey;
                            // The first byte is XORed with 126, and each later byte with the
                            // previous result and with `a ^ 52`, so each output byte depends on
                            // all the ones before it; for `a` = 1 that mask is 53.
                            byte[] bArr2 = {(byte) (bArr[0] ^ 126)};
                            bArr[0] = bArr2[0];
                            for (int i2 = 1; i2 < byteKey.length; i2++) {
                                bArr2[0] = (byte) ((bArr2[0] ^ bArr[i2]) ^ (((byte) (a ^ 52))));
                                bArr[i2] = bArr2[0];
                            }
                            return new String(bArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any exception the stack trace is printed and an empty string is
                            // returned; this includes input shorter than two characters, where
                            // reading `bArr[0]` is out of range.
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call httpCall, Exception e, int i) {
                        binding.srl.finishLoadMore(false);
                        // Undoes the advance made before the request, so the same page is
                        // requested next time.
                        pageOffset = pageOffset - 30;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The load is marked finished before parsing, so the footer clears even if
                        // the body can't be parsed.
                        binding.srl.finishLoadMore(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                            // The nested value is serialized back to JSON and parsed again to give
                            // it a typed map; a missing key yields null here, and the next
                            // `map.get` throws a NullPointerException that is caught below.
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 1))), new TypeToken<HashMap<String, Object>>(){}.getType());
                            listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 1))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

                            // Example: with 30 rows already present and 30 new ones, the size
                            // becomes 60 and items 30 through 59 are reported as inserted.
                            listmap.addAll(listmap1);

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
        } else {
            if (Utils.isVPNConnected(context)) return;
            pageOffset = pageOffset + 30;
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = stringDecrypt("", 58) + binding.textInputEditText.getText()
                    + stringDecrypt("", 58) + pageOffset + stringDecrypt("", 58);
            requestBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback(){

                    // Decodes an obfuscated hex string with this callback's own key.
                    public static String stringDecrypt(String str, int a) {
                        try {
                            String hexKey = "";
                            byte[] byteKey = new byte[str.length() / 2];
                            for (int i = 0; i < byteKey.length; i++) {
                                byteKey[i] = (byte) ((hexKey.indexOf(str.toCharArray()[2 * i]) << 4) | (hexKey.indexOf(str.toCharArray()[(2 * i) + 1])));
                            }
                            byte[] bArr = byteKey;
                            // This callback's variant XORs the first byte with 20 and later bytes
                            // with `a` itself, which is 83 for the key lookups below.
                            byte[] bArr2 = {(byte) (bArr[0] ^ 20)};
                            bArr[0] = bArr2[0];
                            for (int i2 = 1; i2 < byteKey.length; i2++) {
                                bArr2[0] = (byte) ((bArr2[0] ^ bArr[i2]) ^ (((byte) (a ^ 0))));
                                bArr[i2] = bArr2[0];
                            }
                            return new String(bArr, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Call httpCall, Exception e, int i) {
                        binding.srl.finishLoadMore(false);
                        // As in the vertical branch, this undoes the advance of 30 after a failed
                        // request.
                        pageOffset = pageOffset - 30;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        binding.srl.finishLoadMore(true);
                        try {
                            map = GsonHelper.getGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                            map = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 83))), new TypeToken<HashMap<String, Object>>(){}.getType());
                            listmap1 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(map.get(stringDecrypt("", 83))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

                            listmap.addAll(listmap1);

                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    // Decodes an obfuscated hex string.
    public static String stringDecrypt(String str, int a) {
        try {
            String hexKey = "";
            byte[] byteKey = new byte[str.length() / 2];
            for (int i = 0; i < byteKey.length; i++) {
                byteKey[i] = (byte) ((hexKey.indexOf(str.toCharArray()[2 * i]) << 4) | (hexKey.indexOf(str.toCharArray()[(2 * i) + 1])));
            }
            byte[] bArr = byteKey;
            // The activity's own variant XORs the first byte with 47 and later bytes with `a ^
            // 36`, which is 30 for the calls using 58.
            byte[] bArr2 = {(byte) (bArr[0] ^ 47)};
            bArr[0] = bArr2[0];
            for (int i2 = 1; i2 < byteKey.length; i2++) {
                bArr2[0] = (byte) ((bArr2[0] ^ bArr[i2]) ^ (((byte) (a ^ 36))));
                bArr[i2] = bArr2[0];
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Accessors used by the first-page search callbacks.
    public static ArrayList getListmap(WallpaperSearchActivity activity) {
        return activity.listmap;
    }

    public static HashMap getMap(WallpaperSearchActivity activity) {
        return activity.map;
    }

    public static void setMap(WallpaperSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    /**
     * Replaces the list reference, so later `loadMore` calls append to whichever list was set
     * last.
     */
    public static void setListmap(WallpaperSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    /** Button of a wallpaper's dialog (used by DialogMapClickListener). */
    public interface ItemDialogListener {
        /**
         * Receives the dialog, the row's data map and the view that was clicked.
         */
        void onMapClick(AlertDialog dialog, HashMap map, View view);
    }
}
