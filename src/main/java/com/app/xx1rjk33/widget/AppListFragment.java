/*
 * Shows a two-column grid of app entries for one tab, loaded from a list of alternative source
 * URLs held in str, with strposition choosing the current one. A refresh comes from onRefresh,
 * which lazyLoad and the source picker trigger. It calls makeHttpRequest, which fetches the page
 * with a GET and stores the form fields read from it. It then POSTs those fields and rebuilds
 * listmap as pinned app_top entries, then folder entries, then the parsed JSON items, before
 * installing a new adapter. onLoadMore reuses the stored fields with pg advanced by one, so it
 * depends on a completed refresh. Each failed refresh advances strposition to the next source.
 */
package com.app.xx1rjk33.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.ui.AppDetailsActivity;
import com.app.ui.LanzouFolderActivity;
import com.app.ui.R;
import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentAppListBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Hosted by BaseFragment, which supplies the binding and context fields used throughout; the
 * listeners are wired in onInitView and the first refresh starts from lazyLoad.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Alternative source URLs for this tab; strposition indexes into it and the picker shows one
     * entry per URL.
     */
    private ArrayList<String> str;
    /**
     * Tab position, passed through unchanged as an extra to the folder and details screens.
     */
    private int position;
    /**
     * fid through up are form values read out of the first GET response and resent as POST
     * parameters by both refresh and load more; pg is the page number kept as text.
     */
    private String fid;
    private String k;
    private String lx;
    private String pg;
    private String rep;
    private String t;
    private String uid;
    private String up;
    /**
     * Index into str of the source used by refresh and load more; the error paths advance it and
     * wrap it to 0.
     */
    private int strposition = 0;
    /**
     * True from the start of a refresh until its adapter is installed or a request fails; while it
     * is true, taps that would open details show a toast instead.
     */
    private boolean isLoading = true;
    /**
     * Whole JSON object parsed from the last refresh POST response.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list for the grid adapter: app_top entries first, then folder entries, then fetched
     * items; load more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Folder entries parsed from the GET page during each refresh; cleared when a refresh starts.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * Items of the first page only; serialized into the details intent.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Pinned entries placed ahead of everything else on each refresh.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    /**
     * Parsed response and its item list for the most recent load-more page.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();


    /**
     * Refresh listener: reloads from the source strposition currently points to, so changing
     * strposition before a refresh switches the source.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        makeHttpRequest(str.get(strposition));
    }


    /**
     * No-argument constructor used when the framework recreates the fragment; the fields are then
     * restored from the arguments bundle in onInitView.
     */
    public AppListFragment() {
    }

    /**
     * Sets the fields directly and also stores them in the arguments bundle, so a recreated
     * instance reads back the same values.
     */
    public AppListFragment(ArrayList<String> str, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("str", str);
        arguments.putInt("position", position);
        // Stored as Serializable, so every value placed in the app_top maps must be serializable
        // for the bundle to be saved.
        arguments.putSerializable("app_top", app_top);
        setArguments(arguments);
    }


    /**
     * Opens the source picker with the current source preselected.
     */
    private void onSelectClicked(View view) {
        xuan(strposition);
    }

    /**
     * Fetches the next page: advances pg, re-fetches the current source page with a GET, then
     * POSTs the stored form fields with the new page number and appends the results. Each failure
     * path restores pg, so the same page is requested again on the next load more.
     */
    private void onLoadMore(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // Example: pg "3" becomes "4". If pg is null or not a number, parseInt throws
            // NumberFormatException, the catch at the end handles it, and no request is sent.
            pg = String.valueOf(Integer.parseInt(pg) + 1);
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = str.get(strposition);
            requestBuilder.addHeader(stringDecrypt("", 75), WebSettings.getDefaultUserAgent(requireContext()));
            requestBuilder.build().execute(new StringCallback() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(String str, int id) {
                    try {
                        Utils.JieQu(requireContext(), str, stringDecrypt("", 7), stringDecrypt("", 7));
                        PostFormBuilder runnable = new PostFormBuilder();
                        // The POST target is built from a prefix, the value Utils.JieQu returns
                        // for the current source URL, and a suffix.
                        runnable.url = stringDecrypt("", 7) + Utils.JieQu(context, AppListFragment.this.str.get(strposition), stringDecrypt("", 7), stringDecrypt("", 7)) + stringDecrypt("", 7);
                        runnable.addHeader(stringDecrypt("", 7), WebSettings.getDefaultUserAgent(context));
                        // Same eight parameters as the refresh request, in the same order; only pg
                        // has changed.
                        runnable.addParams(stringDecrypt("", 7), lx);
                        runnable.addParams(stringDecrypt("", 7), fid);
                        runnable.addParams(stringDecrypt("", 7), uid);
                        runnable.addParams(stringDecrypt("", 7), pg);
                        runnable.addParams(stringDecrypt("", 7), rep);
                        runnable.addParams(stringDecrypt("", 7), t);
                        runnable.addParams(stringDecrypt("", 7), k);
                        runnable.addParams(stringDecrypt("", 7), up);
                        runnable.build().execute(new StringCallback() {
                            // Unqualified stringDecrypt calls inside this callback resolve to this
                            // copy rather than the fragment's, so its constants apply here; it
                            // differs only in the key and first-byte constants.
                            public static String stringDecrypt(String str, int seed) {
                                try {
                                    int len = str.length() / 2;
                                    char[] hexChars = str.toCharArray();
                                    byte[] bytes = new byte[len];
                                    for (int i = 0; i < len; i++) {
                                        int high = "".indexOf(hexChars[i * 2]) << 4;
                                        int low = "".indexOf(hexChars[i * 2 + 1]);
                                        bytes[i] = (byte) (high | low);
                                    }
                                    // Example: seed 12 gives key 12 ^ 0x54 = 88.
                                    byte key = (byte) (seed ^ 0x54);
                                    byte prev = (byte) (bytes[0] ^ 0x50);
                                    bytes[0] = prev;
                                    for (int i = 1; i < len; i++) {
                                        prev = (byte) (prev ^ bytes[i] ^ key);
                                        bytes[i] = prev;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public void onResponse(String str, int id) {
                                try {
                                    // The load-more spinner is finished as successful before
                                    // parsing; a parse failure below finishes it again with false.
                                    binding.srl.finishLoadMore(true);
                                    map1 = (HashMap<String, Object>) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    // The value under one key is turned back into JSON and parsed
                                    // as a list of maps. If the key is absent, toJson(null) yields
                                    // "null" and fromJson returns null. The addAll below then
                                    // throws NullPointerException, which the catch handles.
                                    listmap1 = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map1.get(stringDecrypt("", 12))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
                                    // Appends to the same list the adapter holds, so only the new
                                    // range needs notifying.
                                    listmap.addAll(listmap1);
                                    // The range starts at the old size. Example: 20 items plus 10
                                    // new gives size 30, so the range starts at 30 - 10 = 20 with
                                    // count 10.
                                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                    binding.srl.finishLoadMore(false);
                                    // Rolls back the page advance so the failed page is retried on
                                    // the next load more.
                                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                                }
                            }


                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // POST failure: ends the spinner as failed and rolls pg back by
                                // one, for example "4" to "3".
                                binding.srl.finishLoadMore(false);
                                pg = String.valueOf(Integer.parseInt(pg) - 1);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Copy used by unqualified calls in the outer GET callback; its key is seed ^
                // 0x2d, so seed 7 gives 42.
                public static String stringDecrypt(String str, int seed) {
                    try {
                        int len = str.length() / 2;
                        char[] hexChars = str.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (high | low);
                        }
                        byte key = (byte) (seed ^ 0x2d);
                        byte prev = (byte) (bytes[0] ^ 0x7c);
                        bytes[0] = prev;
                        for (int i = 1; i < len; i++) {
                            prev = (byte) (prev ^ bytes[i] ^ key);
                            bytes[i] = prev;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }


                @Override
                public void onError(Call call, Exception e, int id) {
                    // GET failure: same rollback as a failed POST.
                    binding.srl.finishLoadMore(false);
                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the first load by triggering the refresh layout's refresh, which runs the refresh
     * listener set in onInitView.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    /**
     * Decodes a hex-encoded string constant; each byte is XOR-chained with the previous decoded one.
     */
    public static String stringDecrypt(String str, int seed) {
        // Turns pairs of characters into bytes and then undoes a chain. The first byte is XORed
        // with a fixed constant, and each later byte with the previous decoded byte and a key
        // derived from seed. Any exception is printed and yields an empty string.
        try {
            // An odd trailing character is ignored. Input with fewer than two characters leaves no
            // bytes, so reading the first byte throws and the catch returns an empty string.
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the lookup string supplies one nibble. Example:
                // positions 3 and 10 give (3 << 4) | 10 = 58.
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // Example: seed 75 gives key 75 ^ 0x54 = 31, and seed 69 gives 17.
            byte key = (byte) (seed ^ 0x54);
            byte prev = (byte) (bytes[0] ^ 5);
            bytes[0] = prev;
            // Each output depends on the previous decoded byte. Example: previous 0x41, raw 0x30
            // and key 0x1F give 0x41 ^ 0x30 ^ 0x1F = 0x6E.
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            // Bytes are decoded with the charset named by the literal; an unsupported name throws
            // and ends in the catch.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 初始化控件
     */

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentAppListBinding binding, @NonNull FragmentActivity activity) {
        // Reads the values back from the arguments, which also covers instances recreated through
        // the no-argument constructor; requireArguments throws IllegalStateException if no
        // arguments were set.
        str = requireArguments().getStringArrayList("str");
        position = requireArguments().getInt("position");
        // Unchecked cast; the bundle holds whatever list the constructor put in.
        app_top = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("app_top");

        // Keeps up to 9999 off-screen item views cached rather than rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Load more captures this binding through the lambda.
        binding.srl.setOnRefreshListener(this::onRefresh);
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(binding, refreshLayout));
        // Tapping the sx view opens the source picker.
        binding.sx.setOnClickListener(this::onSelectClicked);

    }


    /**
     * Shows a single-choice dialog with one numbered label per source URL and checkedItem
     * preselected. Confirming a valid choice hides the error layout, switches strposition and
     * refreshes.
     */
    private void xuan(int checkedItem) {
        String[] str1 = new String[str.size()];
        String[] str2 = new String[str.size()];
        // Labels are a fixed prefix plus a 1-based number, so three sources give suffixes 1, 2 and
        // 3.
        for (int i = 0; i < str.size(); i++) {
            str1[i] = stringDecrypt("", 75) + (i + 1);
            str2[i] = str.get(i);
        }
        // The selection is read from the dialog's list when the positive button is pressed, so no
        // item listener is given to setSingleChoiceItems.
        AlertDialog mAlertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 75), (dialog, which) -> {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    ListView listView = alertDialog.getListView();
                    int checkedItemPosition = listView.getCheckedItemPosition();
                    // INVALID_POSITION means nothing is checked; the dialog then closes with no
                    // change.
                    if (checkedItemPosition != AdapterView.INVALID_POSITION) {
                        binding.layout.setVisibility(View.GONE);
                        binding.srl.autoRefresh();
                        // onRefresh reads strposition, so the refresh requested after this
                        // assignment loads the newly chosen source.
                        strposition = checkedItemPosition;
                        binding.srl.autoRefresh(0);
                    }
                })
                .setNegativeButton(stringDecrypt("", 75), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setSingleChoiceItems(str1, checkedItem, null)
                .setCancelable(false)
                .create();
        // The title is set on the created dialog before it is shown.
        mAlertDialog.setTitle(stringDecrypt("", 75));
        mAlertDialog.show();
        // Window attributes are changed after show; getWindow is required to be non-null.
        WindowManager.LayoutParams params = Objects.requireNonNull(mAlertDialog.getWindow()).getAttributes();
        // 90 percent of the screen width, with the division done first. Example: 1085 pixels gives
        // 1085 / 10 = 108, and 108 * 9 = 972.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        mAlertDialog.getWindow().setAttributes(params);
        // Applies the scale animation style to the dialog window.
        mAlertDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);

    }

    /**
     * 初始化网络请求
     *
     * @param url1 请求地址
     */

    public void makeHttpRequest(String url1) {
        // Runs the request setup on a new single-thread executor so the caller's thread is not
        // blocked; each call creates its own executor.
        Executors.newSingleThreadExecutor().execute(() -> {
            // Marks loading first, so detail taps are blocked until the new adapter is set.
            isLoading = true;
            // listmap and list are replaced with new objects rather than cleared, so the previous
            // adapter keeps its old list until a new adapter is set below.
            listmap = new ArrayList<>();
            list = new ArrayList<>();
            folder.clear();
            // Pinned entries come first in every rebuilt list.
            listmap.addAll(app_top);
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = url1;
            // The default WebView user agent is sent as a header.
            requestBuilder.addHeader(stringDecrypt("", 75), WebSettings.getDefaultUserAgent(requireContext()));
            requestBuilder.build().execute(new StringCallback() {

                @Override
                public void onResponse(String str, int id) {
                    try {
                        // Most fields are taken from ma, the value returned for the whole page.
                        // pg, t and k are looked up in the full page using a marker built from a
                        // value taken from ma plus a fixed suffix.
                        String ma = Utils.JieQu(requireContext(), str, stringDecrypt("", 69), stringDecrypt("", 69));
                        lx = Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69));
                        fid = Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69));
                        uid = Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69));
                        pg = Utils.JieQu(requireContext(), str, Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69)) + stringDecrypt("", 69), stringDecrypt("", 69));
                        rep = Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69));
                        t = Utils.JieQu(requireContext(), str, Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69)) + stringDecrypt("", 69), stringDecrypt("", 69));
                        k = Utils.JieQu(requireContext(), str, Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69)) + stringDecrypt("", 69), stringDecrypt("", 69));
                        up = Utils.JieQu(requireContext(), ma, stringDecrypt("", 69), stringDecrypt("", 69));
                        try {
                            // Folder parsing runs only when the page contains a marker. Its own
                            // try lets a failure here skip the folders without aborting the POST.
                            if (str.contains(stringDecrypt("", 69))) {
                                // The returned section is split into one piece per folder; each
                                // piece becomes a map with three extracted values and one fixed
                                // value.
                                String[] ja = Utils.JieQu(context, str, stringDecrypt("", 69), "").split(stringDecrypt("", 69));
                                if (ja.length != 0) {
                                    for (String s : ja) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put(stringDecrypt("", 69), Utils.JieQu(context, s, stringDecrypt("", 69), stringDecrypt("", 69)));
                                        map.put(stringDecrypt("", 69), Utils.JieQu(context, s, stringDecrypt("", 69), stringDecrypt("", 69)));
                                        map.put(stringDecrypt("", 69), Utils.JieQu(context, s, stringDecrypt("", 69), stringDecrypt("", 69)));
                                        map.put(stringDecrypt("", 69), stringDecrypt("", 69));
                                        folder.add(map);
                                    }
                                    // Folders go after the pinned entries and before the fetched
                                    // items.
                                    listmap.addAll(folder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Second request: a POST of the eight extracted fields to a URL built from
                        // a prefix, part of the source URL and a suffix.
                        PostFormBuilder runnable = new PostFormBuilder();
                        runnable.url = stringDecrypt("", 69) + Utils.JieQu(context, url1, stringDecrypt("", 69), stringDecrypt("", 69)) + stringDecrypt("", 69);
                        runnable.addHeader(stringDecrypt("", 69), WebSettings.getDefaultUserAgent(context));
                        runnable.addParams(stringDecrypt("", 69), lx);
                        runnable.addParams(stringDecrypt("", 69), fid);
                        runnable.addParams(stringDecrypt("", 69), uid);
                        runnable.addParams(stringDecrypt("", 69), pg);
                        runnable.addParams(stringDecrypt("", 69), rep);
                        runnable.addParams(stringDecrypt("", 69), t);
                        runnable.addParams(stringDecrypt("", 69), k);
                        runnable.addParams(stringDecrypt("", 69), up);
                        // Unqualified stringDecrypt calls in this callback, including those in the
                        // lambdas below, use the nested copy with key seed ^ 0x56, so seed 114
                        // gives 36.
                        runnable.build().execute(new StringCallback() {
                            public static String stringDecrypt(String str, int seed) {
                                try {
                                    int len = str.length() / 2;
                                    char[] hexChars = str.toCharArray();
                                    byte[] bytes = new byte[len];
                                    for (int i = 0; i < len; i++) {
                                        int high = "".indexOf(hexChars[i * 2]) << 4;
                                        int low = "".indexOf(hexChars[i * 2 + 1]);
                                        bytes[i] = (byte) (high | low);
                                    }
                                    byte key = (byte) (seed ^ 0x56);
                                    byte prev = (byte) (bytes[0] ^ 0x38);
                                    bytes[0] = prev;
                                    for (int i = 1; i < len; i++) {
                                        prev = (byte) (prev ^ bytes[i] ^ key);
                                        bytes[i] = prev;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public void onResponse(String str, int id) {
                                try {
                                    // The refresh is marked successful and the grid is shown
                                    // before parsing; if parsing fails, the grid still shows the
                                    // pinned and folder entries.
                                    binding.srl.finishRefresh(true);
                                    binding.layout.setVisibility(View.GONE);
                                    binding.rv.setVisibility(View.VISIBLE);
                                    map = (HashMap<String, Object>) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    // If the items key is missing, list becomes null and addAll
                                    // throws NullPointerException, which is caught below; list
                                    // then stays null and is serialized as null in the details
                                    // intent.
                                    list = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 114))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    listmap.addAll(list);
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // The adapter and layout manager are set on the UI thread through
                                // context.
                                context.runOnUiThread(() -> {
                                    // Each successful refresh builds a new adapter around the
                                    // current listmap, which load more later appends to.
                                    BaseAdapter adapter = new AppListAdapter(listmap);
                                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, bean, position) -> {
                                        // Taps are routed by the tapped entry's fields: the first
                                        // branch starts an intent with an action and a data URI,
                                        // the second opens LanzouFolderActivity, and otherwise
                                        // details open only when not loading.
                                        if (String.valueOf(bean.get(stringDecrypt("", 114))).equals(stringDecrypt("", 114)) && !String.valueOf(bean.get(stringDecrypt("", 114))).contains(stringDecrypt("", 114))) {
                                            try {
                                                Intent intent = new Intent();
                                                intent.setAction(stringDecrypt("", 114));
                                                intent.setData(Uri.parse(String.valueOf(bean.get(stringDecrypt("", 114)))));
                                                // Failures, such as no activity handling the intent,
                                                // are printed and ignored.
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (String.valueOf(bean.get(stringDecrypt("", 114))).contains(stringDecrypt("", 114))) {
                                            Intent intent = new Intent(requireContext(), LanzouFolderActivity.class);
                                            intent.putExtra(stringDecrypt("", 114), stringDecrypt("", 114) + Utils.JieQu(context, url1, stringDecrypt("", 114), stringDecrypt("", 114)) + stringDecrypt("", 114) + bean.get(stringDecrypt("", 114)));
                                            intent.putExtra(stringDecrypt("", 114), AppListFragment.this.position);
                                            startActivity(intent);
                                        } else if (!isLoading) {
                                            Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
                                            intent.putExtra(stringDecrypt("", 114), String.valueOf(bean.get(stringDecrypt("", 114))).replace(stringDecrypt("", 114), ""));
                                            intent.putExtra(stringDecrypt("", 114), String.valueOf(bean.get(stringDecrypt("", 114))));
                                            intent.putExtra(stringDecrypt("", 114), String.valueOf(bean.get(stringDecrypt("", 114))));
                                            intent.putExtra(stringDecrypt("", 114), stringDecrypt("", 114) + bean.get(stringDecrypt("", 114)));
                                            intent.putExtra(stringDecrypt("", 114), stringDecrypt("", 114) + Utils.JieQu(context, url1, stringDecrypt("", 114), stringDecrypt("", 114)) + stringDecrypt("", 114) + bean.get(stringDecrypt("", 114)));
                                            // The whole first-page item list is sent as JSON, so
                                            // its size adds directly to the intent's extras.
                                            intent.putExtra(stringDecrypt("", 114), new Gson().toJson(list));
                                            intent.putExtra(stringDecrypt("", 114), AppListFragment.this.position);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(context, stringDecrypt("", 114), Toast.LENGTH_SHORT).show();
                                        }

                                    });
                                    // Two-column vertical staggered grid; GAP_HANDLING_NONE stops
                                    // the manager from moving items to fill gaps.
                                    @SuppressLint("WrongConstant") StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                                    binding.rv.setLayoutManager(manager);
                                    binding.rv.setAdapter(adapter);
                                    // Loading ends only after the new adapter is attached.
                                    isLoading = false;
                                });
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // POST failure: resets loading, shows the error layout and rotates
                                // to the next source for the next refresh.
                                context.runOnUiThread(() -> {
                                    isLoading = false;
                                    binding.srl.finishRefresh(false);
                                    binding.layout.setVisibility(View.VISIBLE);
                                    binding.rv.setVisibility(View.INVISIBLE);
                                    // Wraps to the first source. Example: with 3 sources, index 2
                                    // becomes 3, which is not below 3, so it resets to 0.
                                    strposition = strposition + 1;
                                    if (strposition >= AppListFragment.this.str.size()) {
                                        strposition = 0;
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Any exception while extracting fields or building the POST is handled
                        // like a failed request, including rotating to the next source.
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                        binding.layout.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.INVISIBLE);
                        isLoading = false;
                        strposition = strposition + 1;
                        if (strposition >= AppListFragment.this.str.size()) {
                            strposition = 0;
                        }
                    }

                }

                // Copy used by unqualified calls in this GET callback outside the nested POST
                // callback; its key is seed ^ 0xe, so seed 69 gives 75.
                public static String stringDecrypt(String str, int seed) {
                    try {
                        int len = str.length() / 2;
                        char[] hexChars = str.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int high = "".indexOf(hexChars[i * 2]) << 4;
                            int low = "".indexOf(hexChars[i * 2 + 1]);
                            bytes[i] = (byte) (high | low);
                        }
                        byte key = (byte) (seed ^ 0xe);
                        byte prev = (byte) (bytes[0] ^ 0x2a);
                        bytes[0] = prev;
                        for (int i = 1; i < len; i++) {
                            prev = (byte) (prev ^ bytes[i] ^ key);
                            bytes[i] = prev;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // GET failure: finishes the spinner as failed, shows the error layout and
                    // rotates to the next source.
                    context.runOnUiThread(() -> {
                        binding.srl.finishRefresh(false);
                        binding.layout.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.INVISIBLE);
                        // Same wraparound as above: the last index moves back to 0.
                        strposition = strposition + 1;
                        if (strposition >= AppListFragment.this.str.size()) {
                            strposition = 0;
                        }
                    });
                }
            });
        });

    }
}
