/*
 * Runs an icon search screen: the search key, a pull-to-refresh and a load-more gesture each send
 * a form POST with the query text and a page number. The first two reset `page` to 1 and rebuild
 * the grid from the response, while load-more appends the next page to the same list. Each reply
 * is parsed as nested JSON maps into `listmap`, and each icon in the grid opens
 * `IconMakerActivity` when tapped. All three request paths share `page`, `listmap` and the
 * adapter. Load-more depends on an adapter that a search or a refresh has already installed.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityIconSearchBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.IconAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.google.gson.reflect.TypeToken;

import json.GsonHelper;

import com.google.gson.JsonParseException;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The view binding supplies the toolbar, the collapsing title, the input field, the refresh layout
 * `srl` and the grid `rv` used below.
 */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {
    /**
     * Backs the grid. A search or refresh replaces it with the newly parsed first page, and
     * load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page most recently fetched by load-more, so its size is the count of newly
     * inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * The 1-based page number sent with each request: reset to 1 by search and refresh,
     * incremented by load-more and decremented again if that request fails.
     */
    private int page = 1;

    /**
     * Runs when the keyboard action button is pressed. Returns true to consume the search action,
     * or false so other actions get their default handling.
     */
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the platform value of `EditorInfo.IME_ACTION_SEARCH`.
        if (actionId == 3) {
            // `String.valueOf` turns a null `Editable` into the text "null", so only a genuinely
            // empty field reaches the error branch.
            if (!TextUtils.isEmpty(String.valueOf(this.binding.textInputEditText.getText()))) {
                // Shows a blocking dialog that both callbacks below dismiss, whether the request
                // succeeds or fails.
                Utils.LoadingDialog(this.context);
                // A new query always starts again from the first page.
                this.page = 1;
                PostFormBuilder request = new PostFormBuilder();
                request.url = stringDecrypt("", 55);
                request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
                // Sends the WebView default user-agent string for this device as one of the
                // headers.
                request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(this.context));
                request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
                // The query is read straight from the field, so refresh and load-more later resend
                // whatever text is in it then.
                request.addParams(stringDecrypt("", 55), String.valueOf(this.binding.textInputEditText.getText()));
                request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addParams(stringDecrypt("", 55), String.valueOf(this.page));
                request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
                request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
                // The callbacks run once the request completes. The anonymous class has its own
                // `stringDecrypt`, which shadows the static one in the calls it makes.
                request.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog is closed, and the grid keeps its earlier
                        // results.
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();

                        try {
                            // Clearing and notifying first means the grid is empty, not stale, if
                            // parsing below fails.
                            IconSearchActivity.this.listmap.clear();
                            if (IconSearchActivity.this.binding.rv.getAdapter() != null) IconSearchActivity.this.binding.rv.getAdapter().notifyDataSetChanged();
                            // The reply is decoded as a map, and a nested field is re-serialized
                            // and parsed again, first as a map and then as a list of maps, one map
                            // per icon.
                            HashMap<String, Object> root = (HashMap) GsonHelper.getInstance().fromJson(response, (new TypeToken<HashMap<String, Object>>() {
                            }).getType());
                            HashMap<String, Object> data = (HashMap) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(root.get(stringDecrypt("", 13))), (new TypeToken<HashMap<String, Object>>() {
                            }).getType());
                            IconSearchActivity.this.listmap = (ArrayList) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(data.get(stringDecrypt("", 13))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }).getType());
                            // Animates the grid from its cleared state to the new contents.
                            TransitionManager.beginDelayedTransition(IconSearchActivity.this.binding.rv, new AutoTransition());
                            // A fresh adapter wraps the newly assigned list, so any earlier
                            // adapter is discarded.
                            BaseAdapter<HashMap<String, Object>> adapter = new IconAdapter(IconSearchActivity.this.listmap);
                            adapter.setOnItemClickListener((itemView, map, position) -> openIcon(itemView, map, position));
                            // Lays the icons out three per row.
                            IconSearchActivity.this.binding.rv.setLayoutManager(new GridLayoutManager(IconSearchActivity.this.context, 3));
                            IconSearchActivity.this.binding.rv.setAdapter(adapter);
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    // Passes two string values from the tapped icon's map as extras.
                    // `String.valueOf` sends "null" for any key the map lacks.
                    private void openIcon(View itemView, HashMap map, int position) {
                        IconSearchActivity.this.startActivity((new Intent(IconSearchActivity.this.context, IconMakerActivity.class)).putExtra(stringDecrypt("", 13), String.valueOf(map.get(stringDecrypt("", 13)))).putExtra(stringDecrypt("", 13), String.valueOf(map.get(stringDecrypt("", 13)))));
                    }

                    // Same scheme as the static decoder, but with its own key and first-byte mask,
                    // so strings in this callback are decoded differently.
                    private String stringDecrypt(String encoded, int key) {
                        try {
                            // The caller's key is mixed with a fixed value before use.
                            key ^= 55;
                            String lookup = "";
                            char[] chars = encoded.toCharArray();
                            int length = encoded.length() / 2;
                            byte[] bytes = new byte[length];

                            for(int i = 0; i < length; ++i) {
                                // Each pair of characters becomes one byte: the first character's
                                // position in `lookup` gives the high four bits and the second's
                                // gives the low four.
                                bytes[i] = (byte)(lookup.indexOf(chars[i * 2]) << 4 | lookup.indexOf(chars[i * 2 + 1]));
                            }

                            // The first byte is unmasked on its own, since it has no predecessor
                            // to chain from.
                            bytes[0] ^= 68;

                            for(int i = 1; i < length; ++i) {
                                // `bytes[i - 1]` has already been decoded in place, so each byte
                                // is undone using the plain value of the one before it.
                                bytes[i] = (byte)(key ^ bytes[i] ^ bytes[i - 1]);
                            }

                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
            } else {
                // Enabling the error before setting it makes room for the message under the field.
                // The text watcher clears it again on the next keystroke.
                this.binding.textInputLayout.setErrorEnabled(true);
                this.binding.textInputLayout.setError(stringDecrypt("", 55));
            }

            // Returned even for an empty query, so the search action is always consumed.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pull-to-refresh handler: it reloads page 1 for the current field text and replaces the grid
     * exactly as a search does, but without the loading dialog.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        this.page = 1;
        PostFormBuilder request = new PostFormBuilder();
        request.url = stringDecrypt("", 55);
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(this.context));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), String.valueOf(this.binding.textInputEditText.getText()));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), String.valueOf(this.page));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        // This callback carries its own `stringDecrypt` with a different key mix, which shadows
        // the static one.
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh animation in its failed state and leaves the list untouched.
                IconSearchActivity.this.binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh indicator is marked successful on any reply, before the body is
                // parsed.
                IconSearchActivity.this.binding.srl.finishRefresh(true);

                try {
                    // As in search, the grid is emptied before parsing, so a bad reply leaves it
                    // blank.
                    IconSearchActivity.this.listmap.clear();
                    if (IconSearchActivity.this.binding.rv.getAdapter() != null) IconSearchActivity.this.binding.rv.getAdapter().notifyDataSetChanged();
                    HashMap<String, Object> root = (HashMap) GsonHelper.getInstance().fromJson(response, (new TypeToken<HashMap<String, Object>>() {
                    }).getType());
                    HashMap<String, Object> data = (HashMap) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(root.get(stringDecrypt("", 95))), (new TypeToken<HashMap<String, Object>>() {
                    }).getType());
                    IconSearchActivity.this.listmap = (ArrayList) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(data.get(stringDecrypt("", 95))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }).getType());
                    TransitionManager.beginDelayedTransition(IconSearchActivity.this.binding.rv, new AutoTransition());
                    BaseAdapter<HashMap<String, Object>> adapter = new IconAdapter(IconSearchActivity.this.listmap);
                    adapter.setOnItemClickListener((itemView, map, position) -> openIcon(itemView, map, position));
                    IconSearchActivity.this.binding.rv.setLayoutManager(new GridLayoutManager(IconSearchActivity.this.context, 3));
                    IconSearchActivity.this.binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }

            }

            // Same hand-off as search: two fields from the tapped map become string extras for
            // `IconMakerActivity`.
            private void openIcon(View itemView, HashMap map, int position) {
                IconSearchActivity.this.startActivity((new Intent(IconSearchActivity.this.context, IconMakerActivity.class)).putExtra(stringDecrypt("", 95), String.valueOf(map.get(stringDecrypt("", 95)))).putExtra(stringDecrypt("", 95), String.valueOf(map.get(stringDecrypt("", 95)))));
            }

            // Mirrors the other decoders, with a different key mix and first-byte mask.
            private String stringDecrypt(String encoded, int key) {
                try {
                    key ^= 21;
                    String lookup = "";
                    char[] chars = encoded.toCharArray();
                    int length = encoded.length() / 2;
                    byte[] bytes = new byte[length];

                    for(int i = 0; i < length; ++i) {
                        bytes[i] = (byte)(lookup.indexOf(chars[i * 2]) << 4 | lookup.indexOf(chars[i * 2 + 1]));
                    }

                    bytes[0] ^= 32;

                    for(int i = 1; i < length; ++i) {
                        bytes[i] = (byte)(key ^ bytes[i] ^ bytes[i - 1]);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Load-more handler: it requests the next page and appends the results to `listmap`, keeping
     * the existing adapter.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so the new number is sent. The error path undoes it so
        // the same page can be retried.
        this.page++;
        PostFormBuilder request = new PostFormBuilder();
        request.url = stringDecrypt("", 55);
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(this.context));
        request.addHeader(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), String.valueOf(this.binding.textInputEditText.getText()));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), String.valueOf(this.page));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.addParams(stringDecrypt("", 55), stringDecrypt("", 55));
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The load-more footer is marked failed, and then the page counter is rolled back.
                IconSearchActivity.this.binding.srl.finishLoadMore(false);
                IconSearchActivity activity = IconSearchActivity.this;
                activity.page--;
            }

            @Override
            public void onResponse(String response, int id) {
                // Success is signalled before parsing, so the footer closes even if the body is
                // unusable.
                IconSearchActivity.this.binding.srl.finishLoadMore(true);

                try {
                    HashMap<String, Object> root = (HashMap) GsonHelper.getInstance().fromJson(response, (new TypeToken<HashMap<String, Object>>() {
                    }).getType());
                    HashMap<String, Object> data = (HashMap) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(root.get(stringDecrypt("", 76))), (new TypeToken<HashMap<String, Object>>() {
                    }).getType());
                    // This reply uses the same nested layout as the others, but here it is kept
                    // apart so its size is known.
                    IconSearchActivity.this.listmap1 = (ArrayList) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(data.get(stringDecrypt("", 76))), (new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }).getType());
                    // Appends without clearing, so the list grows by one page of results each
                    // time.
                    IconSearchActivity.this.listmap.addAll(IconSearchActivity.this.listmap1);
                    TransitionManager.beginDelayedTransition(IconSearchActivity.this.binding.rv, new AutoTransition());
                    RecyclerView.Adapter adapter = IconSearchActivity.this.binding.rv.getAdapter();
                    // If no search or refresh has set an adapter yet, this throws
                    // `NullPointerException`, which the catch below logs.
                    Objects.requireNonNull(adapter);
                    // The range starts at the old size. For example, 30 icons plus 30 new ones
                    // gives 60, so items 30 to 59 are reported as inserted.
                    adapter.notifyItemRangeInserted(IconSearchActivity.this.listmap.size() - IconSearchActivity.this.listmap1.size(), IconSearchActivity.this.listmap1.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }

            }

            // Decoder local to this callback, with its own key mix and first-byte mask.
            private String stringDecrypt(String encoded, int key) {
                try {
                    key ^= 35;
                    String lookup = "";
                    char[] chars = encoded.toCharArray();
                    int length = encoded.length() / 2;
                    byte[] bytes = new byte[length];

                    for(int i = 0; i < length; ++i) {
                        bytes[i] = (byte)(lookup.indexOf(chars[i * 2]) << 4 | lookup.indexOf(chars[i * 2 + 1]));
                    }

                    bytes[0] ^= 35;

                    for(int i = 1; i < length; ++i) {
                        bytes[i] = (byte)(key ^ bytes[i] ^ bytes[i - 1]);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Makes the toolbar's navigation icon behave like the system back action.
     */
    void handleNavigationClick(View view) {
        this.onBackPressed();
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int key) {
        // On any exception it prints the stack trace and falls back to an empty string, so callers
        // never receive null.
        try {
            key ^= 2;
            String lookup = "";
            char[] chars = encoded.toCharArray();
            int length = encoded.length() / 2;
            byte[] bytes = new byte[length];

            for(int i = 0; i < length; ++i) {
                bytes[i] = (byte)(lookup.indexOf(chars[i * 2]) << 4 | lookup.indexOf(chars[i * 2 + 1]));
            }

            bytes[0] ^= 100;

            for(int i = 1; i < length; ++i) {
                bytes[i] = (byte)(key ^ bytes[i] ^ bytes[i - 1]);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Styles the system bars, sets up the toolbar and titles, and then wires the input field and
     * refresh layout to the handlers above. Nothing is fetched until the user searches.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(this.binding.toolbar);
        boolean darkContent;
        // 33 is `UI_MODE_NIGHT_YES` (0x20) combined with `UI_MODE_TYPE_NORMAL` (0x01). Only that
        // exact value gets light bar content. Any other value, such as 17 for a normal day mode,
        // gets dark icons.
        if (this.getResources().getConfiguration().uiMode == 33) {
            darkContent = false;
        } else {
            darkContent = true;
        }

        immersionBar.statusBarDarkFont(darkContent);
        if (this.getResources().getConfiguration().uiMode == 33) {
            darkContent = false;
        } else {
            darkContent = true;
        }

        immersionBar.navigationBarDarkIcon(darkContent);
        // The bar settings above take effect only once `init` is called.
        immersionBar.init();
        this.setSupportActionBar(this.binding.toolbar);
        // Title and subtitle go on the collapsing layout `ctl`, not on the toolbar itself.
        this.binding.ctl.setTitle(stringDecrypt("", 55));
        this.binding.ctl.setSubtitle(stringDecrypt("", 55));
        this.binding.toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        // Adds bottom padding to the grid, using the helper `Utils.setBottomViewPadding` with a
        // value of 10.
        Utils.setBottomViewPadding(this.binding.rv, 10);
        // A very large cache keeps off-screen icon views bound instead of recycling them while
        // scrolling.
        this.binding.rv.setItemViewCacheSize(9999);
        this.binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Any edit removes the empty-query error shown by the search handler.
                IconSearchActivity.this.binding.textInputLayout.setErrorEnabled(false);
            }
        });
        // Pressing the keyboard search action is the only way to start a new query.
        this.binding.textInputEditText.setOnEditorActionListener(this::handleEditorAction);
        // Refresh resends the current field text as page 1.
        this.binding.srl.setOnRefreshListener(this::refreshData);
        // Load-more relies on a grid adapter that an earlier search or refresh has set.
        this.binding.srl.setOnLoadMoreListener(this::loadMore);
    }
}
