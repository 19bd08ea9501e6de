/*
 * Runs an app search screen: it styles the status and navigation bars, rounds two cards, and then
 * waits for the IME search action on the search field. A query equal to one value from
 * FirstActivity.config shows a loading dialog and hands the work to a FirstActivityRunnable on a
 * new single-thread executor. Any other query opens a single-choice dialog built from
 * FirstActivity.lanzou; picking an entry fetches that entry's page, cuts a key out of it, posts
 * the query with that key, and shows the parsed rows through an AppListAdapter. loadSearchConfig
 * starts a second chain through SearchConfigCallback and SearchResultCallback, which read and
 * write this activity's fields only through the static accessors below.
 */
package com.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.AppListAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivitySearchAppBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    /**
     * Address of the entry picked in the choice dialog. It is stored as a field because the nested
     * request callbacks and the item-click lambda read it after the button handler has already
     * returned.
     */
    private String url;
    /**
     * These eight strings start as null and are filled by SearchConfigCallback from the fetched
     * page. They are sent straight back as form parameters, so they hold values only after that
     * callback's onResponse has run.
     */
    private String up;
    private String t;
    private String pg;
    private String rep;
    private String uid;
    private String lx;
    private String k;
    private String fid;
    /**
     * JSON object of the latest search reply. Each parse replaces it outright rather than merging
     * into it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows the list adapter shows. loadSearchConfig clears it, SearchResultCallback appends to it,
     * and the direct search path replaces the whole reference with a newly parsed list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the latest SearchResultCallback reply, held here only until they are
     * appended to listmap.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    /**
     * Starts the config-driven chain. It clears listmap first so that rows from an earlier search
     * do not stay mixed in with the new ones. It then sends a GET to an address read from
     * FirstActivity.config, with the WebView default user agent as a header, and
     * SearchConfigCallback handles the reply.
     */
    private void loadSearchConfig() {
        listmap.clear();
        GetBuilder requestBuilder = new GetBuilder();
        // String.valueOf turns a missing config entry into the text "null" instead of throwing, so
        // a bad config fails later, at the request, rather than here.
        requestBuilder.url = String.valueOf(FirstActivity.config.get(decryptString("", 24)));
        requestBuilder.addHeader(decryptString("", 24),
                WebSettings.getDefaultUserAgent(context));
        requestBuilder.build().execute(new SearchConfigCallback(this));
    }

    /**
     * Called by BaseActivity during setup. The bars and card shapes are configured first and
     * initData runs last, so the search listener is installed only on a fully set-up screen.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // Dark navigation icons are chosen unless uiMode is exactly 33. Any other combination of
        // mode bits gets dark icons, even one that differs from 33 in a single bit.
        immersionBar.navigationBarDarkIcon( getResources().getConfiguration().uiMode == 33 ? false : true);
        immersionBar.init();
        // The back button's listener receives this activity together with the code 1.
        binding.back.setOnClickListener(new FirstSearchClickListener(1,this));
        // cardOne gets corner radii 18, 18, 0, 0, so only two of its corners are rounded. cardTwo
        // gets 24 on all four corners.
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    /**
     * Installs the only search trigger on this screen. The listener returns true for the search
     * action, consuming it even when the field is empty, and returns false for every other action
     * so the system handles it.
     */
    private void initData() {
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is the IME search action
            if (actionId == 3) {
                // Empty input ends here, with the action still consumed and nothing sent.
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(decryptString("", 24));
                    // The keyboard is hidden only when the input method is active, before any
                    // dialog or request starts.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A query equal to this configured value skips the source dialog entirely. The
                    // loading dialog is shown first, and then the runnable starts on a newly
                    // created single-thread executor.
                    if (String.valueOf(binding.searchText.getText()).equals(String.valueOf(FirstActivity.config.get(decryptString("", 24))))) {
                      Utils.LoadingDialog(context);
                        Executors.newSingleThreadExecutor().execute(new FirstActivityRunnable(1,SearchAppActivity.this));

                    } else {
                        // The labels are built in the same order as FirstActivity.lanzou, so the
                        // position checked in the dialog indexes straight back into that list at
                        // the pick step.
                        String[] api = new String[FirstActivity.lanzou.size()];
                        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                            api[i] = String.valueOf(FirstActivity.lanzou.get(i).get(decryptString("", 24)));
                        }

                        AlertDialog apiDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decryptString("", 24), (dialog, which) -> {
                                    // setSingleChoiceItems preselects row 0, so a position of -1
                                    // only happens if the selection has been cleared. In that case
                                    // the button does nothing.
                                    int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                    if (position != -1) {
                                        url = String.valueOf(FirstActivity.lanzou.get(position).get(decryptString("", 24)));
                                       Utils.LoadingDialog(context);
                                        GetBuilder loadBuilder = new GetBuilder();
                                        loadBuilder.url = url;
                                        loadBuilder.addHeader(decryptString("", 24),
                                                WebSettings.getDefaultUserAgent(context));
                                        loadBuilder.build().execute(new StringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    // This step cuts a key out of the fetched page
                                                    // between two markers. The POST address is built
                                                    // from a piece cut out of url. The form then carries
                                                    // a value cut from that key, plus the raw query
                                                    // text.
                                                    String key = Utils.JieQu(context, response, decryptString("", 54), decryptString("", 54));
                                                    PostFormBuilder requestBuilder = new PostFormBuilder();
                                                    requestBuilder.url = decryptString("", 54) + Utils.JieQu(context, url, decryptString("", 54), decryptString("", 54)) + decryptString("", 54);
                                                    requestBuilder.addParams(decryptString("", 54), Utils.JieQu(context, key, decryptString("", 54), decryptString("", 54)));
                                                    requestBuilder.addParams(decryptString("", 54), String.valueOf(binding.searchText.getText()));
                                                    requestBuilder.build().execute(new StringCallback() {
                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            // The dialog is dismissed before parsing, so it
                                                            // closes even when the reply is malformed.
                                                            Utils.loadDialog.dismiss();
                                                            try {
                                                                // The reply becomes map, and one member of it is
                                                                // turned back into JSON and parsed as a list of row
                                                                // maps. A JsonParseException or NullPointerException
                                                                // is logged and returns before the adapter is
                                                                // touched, so the previous rows stay on screen.
                                                                map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                                                }.getType());
                                                                listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptString("", 19))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                                                }.getType());
                                                            } catch (JsonParseException | NullPointerException e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }
                                                            // The next adapter change slides in from the bottom
                                                            // over 400 ms.
                                                            TransitionManager.beginDelayedTransition(binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
                                                            BaseAdapter adapter = new AppListAdapter(listmap);
                                                            // A row whose field contains a marker is a folder
                                                            // and opens LanzouFolderActivity. Every other row
                                                            // opens AppDetailsActivity. Both intents also carry
                                                            // position, the row checked in the source dialog.
                                                            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, index) -> {
                                                                if (String.valueOf(item.get(decryptString("", 19))).contains(decryptString("", 19))) {
                                                                    Intent intent = new Intent(context, LanzouFolderActivity.class);
                                                                    intent.putExtra(decryptString("", 19), decryptString("", 19) + Utils.JieQu(context, url, decryptString("", 19), decryptString("", 19)) + decryptString("", 19) + item.get(decryptString("", 19)));
                                                                    intent.putExtra(decryptString("", 19), position);
                                                                    startActivity(intent);
                                                                } else {
                                                                    Intent intent = new Intent(context, AppDetailsActivity.class);
                                                                    intent.putExtra(decryptString("", 19), String.valueOf(item.get(decryptString("", 19))).replace(decryptString("", 19), ""));
                                                                    intent.putExtra(decryptString("", 19), String.valueOf(item.get(decryptString("", 19))));
                                                                    intent.putExtra(decryptString("", 19), String.valueOf(item.get(decryptString("", 19))));
                                                                    intent.putExtra(decryptString("", 19), decryptString("", 19) + item.get(decryptString("", 19)));
                                                                    // Unlike the other extras, this one reads listmap by
                                                                    // index instead of the clicked item. It therefore
                                                                    // relies on the adapter's index matching listmap,
                                                                    // which holds because the adapter was built from
                                                                    // that same list.
                                                                    intent.putExtra(decryptString("", 19), decryptString("", 19) + Utils.JieQu(context, url, decryptString("", 19), decryptString("", 19)) + decryptString("", 19) + listmap.get(index).get(decryptString("", 19)));
                                                                    intent.putExtra(decryptString("", 19), position);
                                                                    startActivity(intent);
                                                                }
                                                            });
                                                            binding.rv.setAdapter(adapter);
                                                        }

                                                        // Each pair of input characters becomes one byte:
                                                        // the first character's position in a lookup string
                                                        // gives the high four bits and the second's the low
                                                        // four. The first byte is XORed with 0, so it stays
                                                        // as it is. Each later byte is XORed with the
                                                        // previous decoded byte and with key = b ^ 0x4f,
                                                        // which for b = 54 is 0x36 ^ 0x4f = 0x79. Any
                                                        // exception is printed and an empty string is
                                                        // returned.
                                                        public static String decryptString(String a, int b) {
                                                            try {
                                                                int n = a.length() / 2;
                                                                char[] c = a.toCharArray();
                                                                byte[] d = new byte[n];
                                                                for (int i = 0; i < n; i++) {
                                                                    int index = i * 2;
                                                                    byte v = (byte) (("".indexOf(c[index]) << 4) | "".indexOf(c[index + 1]));
                                                                    d[i] = v;
                                                                }
                                                                byte key = (byte) (b ^ 0x4f);
                                                                byte pre = (byte) (d[0] ^ 0);
                                                                d[0] = pre;
                                                                for (int i = 1; i < n; i++) {
                                                                    byte cur = (byte) (pre ^ d[i] ^ key);
                                                                    d[i] = cur;
                                                                    pre = cur;
                                                                }
                                                                return new String(d, "");
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return "";
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            Utils.loadDialog.dismiss();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // Reached when extraction or building the POST
                                                    // throws, so the second request never starts and the
                                                    // dialog has to be closed here.
                                                    e.printStackTrace();
                                                    Utils.loadDialog.dismiss();
                                                }
                                            }

                                            // Same pair-to-byte decoding, but here the first byte
                                            // is XORed with 23 and the chain key is seed ^ 0x52.
                                            // For seed 54 that gives 0x36 ^ 0x52 = 0x64.
                                            public static String decryptString(String d, int seed) {
                                                try {
                                                    int g = d.length() / 2;
                                                    char[] f = d.toCharArray();
                                                    byte[] d2 = new byte[g];
                                                    for (int i = 0; i < g; i++) {
                                                        int idx = i * 2;
                                                        byte b = (byte) (("".indexOf(f[idx]) << 4) | "".indexOf(f[idx + 1]));
                                                        d2[i] = b;
                                                    }
                                                    byte key = (byte) (seed ^ 0x52);
                                                    byte cur = (byte) (d2[0] ^ 23);
                                                    d2[0] = cur;
                                                    for (int i = 1; i < g; i++) {
                                                        byte enc = d2[i];
                                                        cur = (byte) (cur ^ enc ^ key);
                                                        d2[i] = cur;
                                                    }
                                                    return new String(d2, "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                return "";
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Utils.loadDialog.dismiss();
                                            }
                                        });
                                    }
                                }).setNegativeButton(decryptString("", 24), null)
                                .setSingleChoiceItems(api, 0, null)
                                .create();
                        // The title is set on the created dialog rather than on the builder.
                        apiDialog.setTitle(decryptString("", 24));
                        apiDialog.show();
                        // The width can only be changed after show(), once the window exists. It
                        // is set to nine tenths of the screen width with integer math, width / 10
                        // * 9, so both 1080 px and 1085 px give 972.
                        WindowManager.LayoutParams params = apiDialog.getWindow().getAttributes();
                        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                        apiDialog.getWindow().setAttributes(params);
                        // The custom scale animation is applied last, to the same window.
                        apiDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
                    }
                }
                // Returning true consumes the search action in every branch, including empty
                // input.
                return true;
            }
            return false;
        });
    }

    /**
     * Reached through handleBackClick. It defers to the activity's normal back handling.
     */
    private void onBackPressedClick(View view) {
        onBackPressed();
    }

    // Static accessors used by the request callbacks and helper classes
    public static ArrayList getListmap(SearchAppActivity instance) {
        return instance.listmap;
    }

    public static String getPg(SearchAppActivity instance) {
        return instance.pg;
    }

    public static void handleBackClick(SearchAppActivity instance, View view) {
        instance.onBackPressedClick(view);
    }

    public static HashMap getMap(SearchAppActivity instance) {
        return instance.map;
    }

    /**
     * The only outside route to loadSearchConfig, which lets other classes start the config-driven
     * search.
     */
    public static void loadSearchData(SearchAppActivity instance) {
        instance.loadSearchConfig();
    }

    public static String getUp(SearchAppActivity instance) {
        return instance.up;
    }

    public static void setUid(SearchAppActivity instance, String val) {
        instance.uid = val;
    }

    public static String getUid(SearchAppActivity instance) {
        return instance.uid;
    }

    public static void setRep(SearchAppActivity instance, String val) {
        instance.rep = val;
    }

    public static ArrayList getList(SearchAppActivity instance) {
        return instance.list;
    }

    public static void setT(SearchAppActivity instance, String val) {
        instance.t = val;
    }

    public static String getT(SearchAppActivity instance) {
        return instance.t;
    }

    public static void setLx(SearchAppActivity instance, String val) {
        instance.lx = val;
    }

    /**
     * This swaps the reference itself. Code that later reads listmap through getListmap, such as
     * buildAppList, sees whichever list was set last.
     */
    public static void setListmap(SearchAppActivity instance, ArrayList list) {
        instance.listmap = list;
    }

    public static String getFid(SearchAppActivity instance) {
        return instance.fid;
    }

    public static void setPg(SearchAppActivity instance, String val) {
        instance.pg = val;
    }

    public static String getRep(SearchAppActivity instance) {
        return instance.rep;
    }

    public static void setK(SearchAppActivity instance, String val) {
        instance.k = val;
    }

    public static String getUrl(SearchAppActivity instance) {
        return instance.url;
    }

    public static void setList(SearchAppActivity instance, ArrayList list) {
        instance.list = list;
    }

    public static void setUp(SearchAppActivity instance, String val) {
        instance.up = val;
    }

    public static String getLx(SearchAppActivity instance) {
        return instance.lx;
    }

    public static String getK(SearchAppActivity instance) {
        return instance.k;
    }

    public static void setMap(SearchAppActivity instance, HashMap hashMap) {
        instance.map = hashMap;
    }

    public static void setFid(SearchAppActivity instance, String val) {
        instance.fid = val;
    }

    // Decodes an encoded string constant
    public static String decryptString(String a, int b) {
        // The first byte is XORed with 99 and the chain key is b ^ 0x4d, which for b = 24 is 0x18
        // ^ 0x4d = 0x55. Because each decoded byte feeds the next, a change in one input pair
        // alters every byte after it.
        try {
            // The integer division drops an odd trailing character.
            int n = a.length() / 2;
            char[] c = a.toCharArray();
            byte[] d = new byte[n];
            for (int i = 0; i < n; i++) {
                int index = i * 2;
                byte v = (byte) (("".indexOf(c[index]) << 4) | "".indexOf(c[index + 1]));
                d[i] = v;
            }
            byte key = (byte) (b ^ 0x4d);
            byte pre = (byte) (d[0] ^ 99);
            d[0] = pre;
            for (int i = 1; i < n; i++) {
                byte cur = (byte) (pre ^ d[i] ^ key);
                d[i] = cur;
                pre = cur;
            }
            return new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
