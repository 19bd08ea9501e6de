/*
 * Shows a search box and a scrolling list of app results, filled from a paged HTTP API. A search
 * sends a GET request with the typed keyword (only while no VPN is connected), and
 * SearchResultListener replaces listmap and installs a new adapter from the response. Reaching the
 * end of the list runs loadMoreData, which moves pageOffset forward by 20 and appends the next
 * page to the same listmap. keyword, listmap, pageOffset and morelistmap are shared with the
 * listener classes through the static accessors, so a search has to succeed before load-more has a
 * keyword and an adapter to work with.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.media.fragment.ActivityLaunchClickListener;
import com.app.media.fragment.InformOneCallback;
import com.app.movie.activity.BackClickListener;
import com.app.utility.tool.Utils;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAppSearchBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

public class AppSearchActivity extends BaseActivity<ActivityAppSearchBinding> {

    /**
     * Set by search and reused by every later load-more request; it stays null until the first
     * search with non-empty text.
     */
    private String keyword;
    /**
     * Holds the rows the list adapter shows: a new search replaces it through setListmap, and each
     * load-more page is appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Offset of the last page requested: reset to 0 by each search, raised by 20 per load-more,
     * and lowered again when that request fails.
     */
    private int pageOffset = 0;
    /**
     * Holds only the most recent load-more page, so its size gives the range of rows to insert.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Puts a 20dp margin on every side of the floating button and adds the system bottom inset to
     * the bottom margin, so the button sits above the navigation bar. For example, at density 2
     * with a 48px inset, the bottom margin is 40 + 48 = 88px. The insets are returned unchanged.
     */
    private WindowInsetsCompat applyInsetsTo(View view, WindowInsetsCompat windowInsets, com.google.android.material.internal.ViewUtils.RelativePadding initialState) {
        CoordinatorLayout.LayoutParams mlp = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        mlp.setMargins((int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20), windowInsets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20));
        return windowInsets;
    }

    /**
     * Sets up transparent system bars with the toolbar padded below the status bar, then wires the
     * toolbar, list, text field and buttons. Status bar text and navigation icons are dark unless
     * uiMode equals the fixed value compared here.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar miBar = ImmersionBar.with(this);
        miBar.transparentBar();
        miBar.titleBar(binding.toolbar);
        miBar.statusBarDarkFont((getResources().getConfiguration().uiMode) != 0x21);
        miBar.navigationBarDarkIcon(!((getResources().getConfiguration().uiMode) == 0x21));
        miBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 30));
        binding.ctl.setSubtitle(stringDecrypt("", 30));
        binding.toolbar.setNavigationOnClickListener(new ActivityLaunchClickListener(3, AppSearchActivity.this));
        Utils.setBottomViewPadding(binding.rv, 10);
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, new InformOneCallback(2, AppSearchActivity.this));
        // Keeps bound item views cached instead of rebinding them on scroll; load-more later
        // resizes the cache to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error shown by an empty search as soon as the user types again.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.srl.setOnLoadMoreListener(new AdapterClickListener(AppSearchActivity.this));
        binding.fab.setOnClickListener(new BackClickListener(4, AppSearchActivity.this));
    }

    /**
     * Search
     */
    private void search(View view) {
        // Empty text sends no request and shows an error on the input layout instead.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            keyword = String.valueOf(binding.textInputEditText.getText());
            // The request is only sent while no VPN is connected
            if (!Utils.isVPNConnected(context)) {
                // Resetting the offset makes the next load-more ask for offset 20 of the new
                // keyword rather than continuing the old one.
                pageOffset = 0;
                // The loading dialog opened here is dismissed by SearchResultListener, on both
                // response and error.
                Utils.LoadingDialog(context);
                GetBuilder searchRequest = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
                // The URL is a fixed prefix followed directly by the keyword.
                searchRequest.url = stringDecrypt("", 30) + keyword;
                searchRequest.build().execute(new SearchResultListener(AppSearchActivity.this));
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 30));
        }
    }

    /**
     * Load More
     */
    private void loadMoreData(RefreshLayout srl) {
        // The offset advances before the request is sent, and onError subtracts 20 again, so a
        // failed page is retried at the same offset: 0 becomes 20, and on failure it goes back to
        // 0.
        pageOffset += 20;
        GetBuilder loadMoreRequest = new GetBuilder();
        // The URL puts the offset and the keyword after two fixed parts.
        loadMoreRequest.url = stringDecrypt("", 30) + pageOffset + stringDecrypt("", 30) + keyword;
        loadMoreRequest.build().execute(new StringCallback() {
            // Decodes a string with the same scheme as the activity's stringDecrypt, but with its
            // own constants.
            public static String stringDecrypt(String result, int _seed) {
                try {
                    int k, c, seed = (byte) (_seed ^ 0x5b);
                    int len = result.length() / 2;
                    char[] tmp = result.toCharArray();
                    byte[] buffer = new byte[len];
                    for (int i = 0; i < len; i++) {
                        k = "".indexOf(tmp[i * 2]) << 4;
                        buffer[i] = (byte) (k | "".indexOf(tmp[i * 2 + 1]));
                    }
                    c = (byte) (buffer[0] ^ 0x48);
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

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                pageOffset -= 20;
            }

            @Override
            public void onResponse(String res, int id) {
                // The footer is finished before parsing, so it stops even when the body cannot be
                // parsed.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> app_res_info = GsonHelper.getGson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The list under the data field is written back to JSON and parsed again,
                    // which turns Gson's generic values into a list of maps.
                    Object app_data_obj = app_res_info.get(stringDecrypt("", 86));
                    morelistmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(app_data_obj), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // New rows start where the old list ended. With 20 rows and a page of 20, rows
                    // 20 to 39 are inserted. With no adapter set, requireNonNull throws, and the
                    // catch below logs it after the rows were already appended.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - morelistmap.size()), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Reads the input two characters at a time. Each pair becomes one byte whose high and low
     * nibbles are the positions of those characters in a lookup string, and a trailing odd
     * character is ignored. The first byte is XORed with a constant, and each later byte with the
     * previous decoded byte and a seed taken from _seed. Any exception is logged and "" is
     * returned.
     */
    public static String stringDecrypt(String result, int _seed) {
        try {
            int k, c, seed = (byte) (_seed ^ 0x5d);
            int len = result.length() / 2;
            char[] tmp = result.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                k = "".indexOf(tmp[i * 2]) << 4;
                buffer[i] = (byte) (k | "".indexOf(tmp[i * 2 + 1]));
            }
            c = (byte) (buffer[0] ^ 0x29);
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
     * These static forwarders let the listener classes in this package call the private methods
     * and read or replace the private fields.
     */
    public static void searchClick(AppSearchActivity appSearchActivity, View view) {
        appSearchActivity.search(view);
    }

    public static void backClick(AppSearchActivity appSearchActivity, View view) {
        appSearchActivity.onBackClick(view);
    }

    public static ArrayList getMorelistmap(AppSearchActivity appSearchActivity) {
        return appSearchActivity.morelistmap;
    }

    public static ArrayList getListmap(AppSearchActivity appSearchActivity) {
        return appSearchActivity.listmap;
    }

    public static int getPageOffset(AppSearchActivity appSearchActivity) {
        return appSearchActivity.pageOffset;
    }

    public static void setMorelistmap(AppSearchActivity appSearchActivity, ArrayList arrayList) {
        appSearchActivity.morelistmap = arrayList;
    }

    public static void loadMore(AppSearchActivity appSearchActivity, RefreshLayout refreshLayout) {
        appSearchActivity.loadMoreData(refreshLayout);
    }

    public static void setPageOffset(AppSearchActivity appSearchActivity, int i) {
        appSearchActivity.pageOffset = i;
    }

    public static void setListmap(AppSearchActivity appSearchActivity, ArrayList arrayList) {
        appSearchActivity.listmap = arrayList;
    }

    public static WindowInsetsCompat applyInsets(AppSearchActivity appSearchActivity, View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding initialState) {
        return appSearchActivity.applyInsetsTo(view, windowInsetsCompat, initialState);
    }
}
