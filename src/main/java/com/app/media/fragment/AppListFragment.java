/*
 * A fragment that shows a refreshable list, loaded from whichever entry of the URL list str is
 * selected by strposition. A refresh runs fetchUrl on a background executor. fetchUrl sends a GET
 * to that URL and extracts eight request fields and optional folder entries from the body with
 * Utils.JieQu. It then sends a form POST whose JSON list is appended after app_top and the folder
 * entries, and binds a new adapter. loadMore reuses the fields stored by that refresh, increments
 * page, repeats the GET/POST pair and appends the new page to listmap. Failed refreshes rotate
 * strposition to the next URL, and the line dialog lets the user pick one directly.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.ui.AppDetailsActivity;
import com.app.ui.FirstActivity;
import com.app.ui.LanzouFolderActivity;
import com.app.ui.R;
import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentAppListBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Parsed top-level JSON object of the latest first-page POST response, replaced on each
     * response.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list of the adapter: app_top first, then folder entries, then POST items. fetchUrl
     * swaps in a new list on every refresh, and loadMore appends to whichever list is current.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Folder entries parsed from the GET body, cleared at the start of each fetchUrl so repeated
     * refreshes do not duplicate them.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * Items of the first POST page only; later pages go to listmap1, so the details screen
     * receives just this page as JSON.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * type through updateUrl (and reply below) are extracted from the GET body in fetchUrl and
     * sent as POST form parameters; loadMore resends them unchanged except page.
     */
    private String type;
    private ArrayList<String> str;
    /**
     * Index into str of the URL in use. With three URLs and strposition 2, a failed refresh makes
     * it 3, which is not below 3, so it wraps to 0.
     */
    private int strposition = 0;
    private String folderid;
    private String uid;
    /**
     * Decimal page number as text; loadMore adds one before requesting and subtracts one again
     * when the request fails.
     */
    private String page;
    private String token;
    private String key;
    private String updateUrl;
    /**
     * Index received through the arguments and forwarded as an extra to both follow-up screens.
     */
    private int position;
    /**
     * Entries placed at the head of listmap on every fetchUrl, ahead of anything loaded from the
     * network.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    /**
     * Parsed JSON and item list of the latest load-more page; listmap1.size() is the count used
     * for the insert notification.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String reply;

    /**
     * The no-argument constructor lets the framework recreate the fragment; its state then comes
     * only from the arguments bundle read in onInitView.
     */
    public AppListFragment() {
    }

    /**
     * Stores the values both in fields and in the arguments bundle; only the bundle copy survives
     * recreation through the no-argument constructor.
     */
    public AppListFragment(ArrayList<String> str, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.str = str;
        this.position = position;
        this.app_top = app_top;
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("str", str);
        arguments.putInt("position", position);
        arguments.putSerializable("app_top", app_top);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, final FragmentActivity context) {
        // Reads state back from the arguments instead of relying on the fields, which are unset
        // after recreation.
        str = requireArguments().getStringArrayList("str");
        position = requireArguments().getInt("position");
        app_top = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("app_top");
        // Keeps up to 9999 off-screen item views cached so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(9999);
        // String.valueOf turns a missing config value into the text "null" rather than throwing.
        binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 109))));
        // Pull-to-refresh reloads the current URL from the first page; pull-up appends the next
        // page.
        binding.srl.setOnRefreshListener(refreshLayout -> reload(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
        binding.sx.setOnClickListener(view -> lineButtonClicked(view));
        binding.sxs.setOnClickListener(v -> binding.srl.autoRefresh());
        // Triggers the refresh listener, so the first load also goes through reload and fetchUrl.
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * A new single-thread executor is created on each call, so the request setup runs off the
     * calling thread.
     */
    public void makeHttpRequest(String url) {
        Executors.newSingleThreadExecutor().execute(() -> fetchUrl(url));
    }

    /**
     * Resets list state before requesting. listmap and list get new objects while folder is
     * cleared in place; app_top is copied in first so it stays at the top.
     */
    void fetchUrl(String path) {
        this.listmap = new ArrayList<>();
        this.list = new ArrayList<>();
        this.folder.clear();
        this.listmap.addAll(this.app_top);
        GetBuilder uphttp = new GetBuilder();
        uphttp.url = path;
        // The header value is the default WebView user agent of this device.
        uphttp.addHeader(stringDecrypt("", 109), WebSettings.getDefaultUserAgent(requireContext()));
        uphttp.build().execute(new StringCallback() {
            // each callback decodes its strings with its own key
            public static String stringDecrypt(String str, int i) {
                String strCr = "";
                try {
                    int length = str.length();
                    char[] charArray = str.toCharArray();
                    int length2 = length / 2;
                    byte[] bArr = new byte[length2];

                    for (int i2 = 0; i2 < length2; i2++) {
                        int i5 = i2 * 2;
                        bArr[i2] = (byte) (("".indexOf(charArray[i5]) << 4) | "".indexOf(charArray[i5 + 1]));
                    }
                    byte b = (byte) (i ^ 29);
                    byte b2 = (byte) (bArr[0] ^ 43);
                    bArr[0] = b2;

                    for (int i6 = 1; i6 < length2; i6++) {
                        b2 = (byte) (bArr[i6] ^ b2 ^ b);
                        bArr[i6] = b2;
                    }
                    strCr = new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return strCr;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // UI changes are posted with runOnUiThread. The list is hidden with INVISIBLE,
                // which keeps its space, and strposition advances so the next refresh tries the
                // next URL.
                context.runOnUiThread(() -> {
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.INVISIBLE);
                    strposition = strposition + 1;
                    if (strposition >= str.size()) {
                        strposition = 0;
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // data is extracted first because most other fields are searched for within it
                    // rather than in the whole response.
                    String data = Utils.JieQu(requireContext(), response, stringDecrypt("", 98), stringDecrypt("", 98));
                    type = Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98));
                    folderid = Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98));
                    uid = Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98));
                    // page, token and key are searched for in the full response, using a start
                    // marker built from a value first extracted from data plus a fixed suffix.
                    page = Utils.JieQu(requireContext(), response, Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98)) + stringDecrypt("", 98), stringDecrypt("", 98));
                    reply = Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98));
                    token = Utils.JieQu(requireContext(), response, Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98)) + stringDecrypt("", 98), stringDecrypt("", 98));
                    key = Utils.JieQu(requireContext(), response, Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98)) + stringDecrypt("", 98), stringDecrypt("", 98));
                    updateUrl = Utils.JieQu(requireContext(), data, stringDecrypt("", 98), stringDecrypt("", 98));
                    // The folder parsing has its own try, so a failure there still lets the POST
                    // run with the fields already extracted.
                    try {
                        if (response.contains(stringDecrypt("", 98))) {
                            String data1 = Utils.JieQu(context, response, stringDecrypt("", 98), "");
                            String[] data1s = data1.split(stringDecrypt("", 98));
                            if (data1s.length != 0) {
                                for (String s : data1s) {
                                    // Each split piece becomes one map with three extracted values
                                    // and one constant value. The maps are collected in folder,
                                    // then appended to listmap after app_top.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put(stringDecrypt("", 98), Utils.JieQu(context, s, stringDecrypt("", 98), stringDecrypt("", 98)));
                                    map.put(stringDecrypt("", 98), Utils.JieQu(context, s, stringDecrypt("", 98), stringDecrypt("", 98)));
                                    map.put(stringDecrypt("", 98), Utils.JieQu(context, s, stringDecrypt("", 98), stringDecrypt("", 98)));
                                    map.put(stringDecrypt("", 98), stringDecrypt("", 98));
                                    folder.add(map);
                                }
                                listmap.addAll(folder);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PostFormBuilder uphttp2 = new PostFormBuilder();
                    // The POST URL is built from the request path, not from strposition, so the
                    // POST targets the same source even if the user switches lines meanwhile.
                    uphttp2.url = stringDecrypt("", 98) + Utils.JieQu(context, path, stringDecrypt("", 98), stringDecrypt("", 98)) + stringDecrypt("", 98);
                    uphttp2.addHeader(stringDecrypt("", 98), WebSettings.getDefaultUserAgent(context));
                    // The eight extracted fields go as form parameters in this order. loadMore
                    // sends the same set.
                    uphttp2.addParams(stringDecrypt("", 98), type);
                    uphttp2.addParams(stringDecrypt("", 98), folderid);
                    uphttp2.addParams(stringDecrypt("", 98), uid);
                    uphttp2.addParams(stringDecrypt("", 98), page);
                    uphttp2.addParams(stringDecrypt("", 98), reply);
                    uphttp2.addParams(stringDecrypt("", 98), token);
                    uphttp2.addParams(stringDecrypt("", 98), key);
                    uphttp2.addParams(stringDecrypt("", 98), updateUrl);
                    uphttp2.build().execute(new StringCallback() {
                        public static String stringDecrypt(String str, int i) {
                            String strCr = "";
                            try {
                                int length = str.length();
                                char[] charArray = str.toCharArray();
                                int length2 = length / 2;
                                byte[] bArr = new byte[length2];

                                for (int i2 = 0; i2 < length2; i2++) {
                                    int i5 = i2 * 2;
                                    bArr[i2] = (byte) (("".indexOf(charArray[i5]) << 4) | "".indexOf(charArray[i5 + 1]));
                                }
                                byte b = (byte) (i ^ 100);
                                byte b2 = (byte) (bArr[0] ^ 46);
                                bArr[0] = b2;

                                for (int i6 = 1; i6 < length2; i6++) {
                                    b2 = (byte) (bArr[i6] ^ b2 ^ b);
                                    bArr[i6] = b2;
                                }
                                strCr = new String(bArr, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return strCr;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Same failure handling as the GET: the refresh is marked failed, the
                            // list hidden, and the URL index advanced with wrap-around.
                            context.runOnUiThread(() -> {
                                binding.srl.finishRefresh(false);
                                binding.layout.setVisibility(View.VISIBLE);
                                binding.rv.setVisibility(View.INVISIBLE);
                                strposition = strposition + 1;
                                if (strposition >= str.size()) {
                                    strposition = 0;
                                }
                            });
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The refresh is reported as successful before parsing. A parse
                                // failure is only printed, and the adapter below is still built
                                // from what listmap already holds, which is app_top and the folder
                                // entries.
                                binding.srl.finishRefresh(true);
                                binding.layout.setVisibility(View.GONE);
                                binding.rv.setVisibility(View.VISIBLE);
                                // If the list key is missing, map.get yields null, Gson turns it
                                // into "null" and parses that back to null, and
                                // listmap.addAll(null) throws the caught NullPointerException.
                                map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                                // The nested value is re-serialized and parsed again to obtain a
                                // typed list of HashMaps, because Gson builds nested objects of an
                                // Object-typed map as its own map type.
                                list = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 121))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                }.getType());
                                listmap.addAll(list);
                            } catch (JsonParseException | NullPointerException e) {
                                e.printStackTrace();
                            }

                            context.runOnUiThread(() -> {
                                // A new adapter is created on every refresh, so it always wraps
                                // the listmap object built by the latest fetchUrl.
                                BaseAdapter adapter = new AppListAdapter(listmap);
                                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, i) -> {
                                    // Item fields choose one of three targets: a generic intent
                                    // built from an action and a data URI, LanzouFolderActivity,
                                    // or AppDetailsActivity.
                                    if (String.valueOf(item.get(stringDecrypt("", 121))).equals(stringDecrypt("", 121))
                                            && !String.valueOf(item.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))) {
                                        // startActivity is wrapped so that an intent no installed
                                        // app can handle is printed instead of crashing the
                                        // fragment.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(stringDecrypt("", 121));
                                            intent.setData(Uri.parse(String.valueOf(item.get(stringDecrypt("", 121)))));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (String.valueOf(item.get(stringDecrypt("", 121))).contains(stringDecrypt("", 121))) {
                                        Intent intent = new Intent(requireContext(), LanzouFolderActivity.class);
                                        // The folder screen gets a URL joined from fixed text, a
                                        // piece of the request path and an item field, plus
                                        // position.
                                        intent.putExtra(stringDecrypt("", 121), stringDecrypt("", 121) + Utils.JieQu(context, path, stringDecrypt("", 121), stringDecrypt("", 121)) + stringDecrypt("", 121) + item.get(stringDecrypt("", 121)));
                                        intent.putExtra(stringDecrypt("", 121), position);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
                                        // The details screen also gets the first-page list as JSON
                                        // and position, next to several item fields.
                                        intent.putExtra(stringDecrypt("", 121), String.valueOf(item.get(stringDecrypt("", 121))).replace(stringDecrypt("", 121), ""));
                                        intent.putExtra(stringDecrypt("", 121), String.valueOf(item.get(stringDecrypt("", 121))));
                                        intent.putExtra(stringDecrypt("", 121), String.valueOf(item.get(stringDecrypt("", 121))));
                                        intent.putExtra(stringDecrypt("", 121), stringDecrypt("", 121) + item.get(stringDecrypt("", 121)));
                                        intent.putExtra(stringDecrypt("", 121), stringDecrypt("", 121) + Utils.JieQu(context, path, stringDecrypt("", 121), stringDecrypt("", 121)) + stringDecrypt("", 121) + item.get(stringDecrypt("", 121)));
                                        intent.putExtra(stringDecrypt("", 121), new Gson().toJson(list));
                                        intent.putExtra(stringDecrypt("", 121), position);
                                        startActivity(intent);
                                    }
                                });
                                binding.rv.setAdapter(adapter);
                            });
                        }
                    });
                } catch (Exception e) {
                    // Covers failures in field extraction or POST setup with the same rotation to
                    // the next URL. Unlike the callbacks, it updates the views directly.
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.INVISIBLE);
                    strposition = strposition + 1;
                    if (strposition >= str.size()) {
                        strposition = 0;
                    }
                }
            }
        });
    }

    /**
     * Requires a completed fetchUrl. When page is null or not a number, parseInt throws
     * NumberFormatException, which is caught, and no request is sent. Page "1" becomes "2" before
     * requesting.
     */
    void loadMore(FragmentAppListBinding binding, RefreshLayout it) {
        GetBuilder uphttp;
        try {
            this.page = String.valueOf(Integer.parseInt(this.page) + 1);
            uphttp = new GetBuilder();
            // Uses the URL selected by strposition at the time of the call, not the path passed to
            // the last fetchUrl.
            uphttp.url = this.str.get(this.strposition);
            uphttp.addHeader(stringDecrypt("", 109), WebSettings.getDefaultUserAgent(requireContext()));
            uphttp.build().execute(new StringCallback() {
                // Same decoding scheme as the other copies, with first-byte constant 49 and key i
                // ^ 32 (13 for the calls with 45).
                public static String stringDecrypt(String str, int i) {
                    String strCr = "";
                    try {
                        int length = str.length();
                        char[] charArray = str.toCharArray();
                        int length2 = length / 2;
                        byte[] bArr = new byte[length2];

                        for (int i2 = 0; i2 < length2; i2++) {
                            int i5 = i2 * 2;
                            bArr[i2] = (byte) (("".indexOf(charArray[i5]) << 4) | "".indexOf(charArray[i5 + 1]));
                        }
                        byte b = (byte) (i ^ 32);
                        byte b2 = (byte) (bArr[0] ^ 49);
                        bArr[0] = b2;

                        for (int i6 = 1; i6 < length2; i6++) {
                            b2 = (byte) (bArr[i6] ^ b2 ^ b);
                            bArr[i6] = b2;
                        }
                        strCr = new String(bArr, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return strCr;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Rolls page back so the next attempt requests the same page again.
                    page = String.valueOf(Integer.parseInt(page) - 1);
                }

                @SuppressLint("NewApi")
                @Override
                public void onResponse(String response, int id) {
                    try {
                        Utils.JieQu(requireContext(), response, stringDecrypt("", 45), stringDecrypt("", 45));
                        PostFormBuilder uphttp2 = new PostFormBuilder();
                        // The POST URL is rebuilt from the current str entry with the same pattern
                        // as in fetchUrl.
                        uphttp2.url = stringDecrypt("", 45) + Utils.JieQu(context, str.get(strposition), stringDecrypt("", 45), stringDecrypt("", 45)) + stringDecrypt("", 45);
                        uphttp2.addHeader(stringDecrypt("", 45), WebSettings.getDefaultUserAgent(context));
                        uphttp2.addParams(stringDecrypt("", 45), type);
                        uphttp2.addParams(stringDecrypt("", 45), folderid);
                        uphttp2.addParams(stringDecrypt("", 45), uid);
                        uphttp2.addParams(stringDecrypt("", 45), page);
                        uphttp2.addParams(stringDecrypt("", 45), reply);
                        uphttp2.addParams(stringDecrypt("", 45), token);
                        uphttp2.addParams(stringDecrypt("", 45), key);
                        uphttp2.addParams(stringDecrypt("", 45), updateUrl);
                        uphttp2.build().execute(new StringCallback() {
                            // Same decoding scheme, with first-byte constant 83 and key i ^ 60 (8
                            // for the calls with 52).
                            public static String stringDecrypt(String str, int i) {
                                String strCr = "";
                                try {
                                    int length = str.length();
                                    char[] charArray = str.toCharArray();
                                    int length2 = length / 2;
                                    byte[] bArr = new byte[length2];

                                    for (int i2 = 0; i2 < length2; i2++) {
                                        int i5 = i2 * 2;
                                        bArr[i2] = (byte) (("".indexOf(charArray[i5]) << 4) | "".indexOf(charArray[i5 + 1]));
                                    }
                                    byte b = (byte) (i ^ 60);
                                    byte b2 = (byte) (bArr[0] ^ 83);
                                    bArr[0] = b2;

                                    for (int i6 = 1; i6 < length2; i6++) {
                                        b2 = (byte) (bArr[i6] ^ b2 ^ b);
                                        bArr[i6] = b2;
                                    }
                                    strCr = new String(bArr, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return strCr;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Reports the load as failed and rolls page back to its value
                                // before this attempt.
                                binding.srl.finishLoadMore(false);
                                page = String.valueOf(Integer.parseInt(page) - 1);
                            }

                            @Override
                            public void onResponse(String response1, int id) {
                                try {
                                    binding.srl.finishLoadMore(true);
                                    map1 = new Gson().fromJson(response1, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    listmap1 = new Gson().fromJson(new Gson().toJson(map1.get(stringDecrypt("", 52))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    // Delays the layout change of the list so the new rows slide
                                    // in from the bottom over 400 ms.
                                    TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
                                    listmap.addAll(listmap1);
                                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                                    Objects.requireNonNull(adapter);
                                    // The start index is computed after the append: with 20 rows
                                    // and 10 new ones, listmap holds 30, so the range starts at 30
                                    // - 10 = 20 with count 10.
                                    adapter.notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                } catch (JsonParseException | NullPointerException e) {
                                    e.printStackTrace();
                                    binding.srl.finishLoadMore(false);
                                    page = String.valueOf(Integer.parseInt(page) - 1);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void reload(RefreshLayout it) {
        // The RefreshLayout is not used; the refresh is finished later by the request callbacks
        // through binding.srl.
        makeHttpRequest(str.get(strposition));
    }

    public void lineButtonClicked(View view) {
        // Opens the line picker with the current index pre-checked.
        showLineDialog(strposition);
    }

    private void showLineDialog(int i) {
        String[] items = new String[str.size()];
        String[] itemsStr = new String[str.size()];
        for (int i2 = 0; i2 < str.size(); i2++) {
            // Labels are a fixed prefix plus a 1-based number, so index 0 shows as 1.
            items[i2] = stringDecrypt("", 109) + (i2 + 1);
            itemsStr[i2] = str.get(i2);
        }
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 109), (dialogInterface, b) -> {
            ListView listView = ((AlertDialog) dialogInterface).getListView();
            int position = listView.getCheckedItemPosition();
            // A checked position of -1 means nothing is selected, and then the dialog only closes.
            if (position != -1) {
                binding.layout.setVisibility(View.GONE);
                binding.srl.autoRefresh();
                // strposition is assigned before autoRefresh(0), so the refresh it starts reads
                // the newly chosen URL.
                strposition = position;
                binding.srl.autoRefresh(0);
            }
        }).setNegativeButton(stringDecrypt("", 109), (dialogInterface, i22) -> {
            dialogInterface.dismiss();
        })
                .setSingleChoiceItems(items, i, null).setCancelable(false).create();
        alertDialog.setTitle(stringDecrypt("", 109));
        alertDialog.show();
        // The window exists once show() has run, which is why the size is set after showing.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(alertDialog.getWindow()).getAttributes();
        // Integer division comes first: a width of 1085 pixels gives 108 * 9 = 972.
        attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Fragment-level decoder used outside the callbacks, for example in onInitView, the GET header
     * in fetchUrl and loadMore, and the dialog. Pairs of characters map to bytes through their
     * positions in a lookup string. Byte 0 is XORed with 55, and each later byte with the previous
     * decoded byte and i ^ 22, so calls with 109 use key 123.
     */
    public static String stringDecrypt(String str, int i) {
        String strCr = "";
        try {
            int length = str.length();
            char[] charArray = str.toCharArray();
            int length2 = length / 2;
            byte[] bArr = new byte[length2];

            for (int i2 = 0; i2 < length2; i2++) {
                int i5 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i5]) << 4) | "".indexOf(charArray[i5 + 1]));
            }
            byte b = (byte) (i ^ 22);
            byte b2 = (byte) (bArr[0] ^ 55);
            bArr[0] = b2;

            for (int i6 = 1; i6 < length2; i6++) {
                b2 = (byte) (bArr[i6] ^ b2 ^ b);
                bArr[i6] = b2;
            }
            strCr = new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCr;
    }
}
