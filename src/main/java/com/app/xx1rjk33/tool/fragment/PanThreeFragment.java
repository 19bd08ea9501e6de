/*
 * Shows a pageable list that is fetched by POSTing a JSON body built from the current query string
 * and an offset, and lets the user open an entry's details and then a browser screen. onInitView
 * wires pull-to-refresh to refreshItems and load-more to loadMoreItems, and refresh(String) stores
 * the query and triggers the pull-to-refresh. Both fetches run asynchronously and share the fields
 * string, listmap, morelistmap and offset. A refresh resets offset to 1 and installs a new adapter
 * over listmap, and each later load-more appends to that list. Load-more expects a successful
 * refresh to have set the adapter first.
 */
package com.app.xx1rjk33.tool.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.PanTwoAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;
import okhttp3.MediaType;
import json.GsonHelper;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {

    /**
     * Query text set by refresh(String) and sent unchanged by every refresh and load-more request.
     */
    private String string;
    /**
     * Rows shown by the adapter; a refresh replaces this list and a load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the most recent load-more page; they are used to compute the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * 1-based start position of the last page requested. Pages of 20 start at 1, 21, 41 and so on.
     */
    private int offset = 1;

    // Decodes an obfuscated string literal.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            // Each pair of input characters becomes one byte: the first character's position in
            // the lookup string gives the high nibble and the second gives the low nibble. A
            // trailing odd character is dropped by the division by 2.
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 112, the value passed throughout this class, gives key 0x70 ^ 0x39 = 0x49.
            byte key = (byte) (seed ^ 0x39);
            byte current = (byte) (bytes[0] ^ 0x40);
            bytes[0] = current;
            // Chained XOR: each output byte is the previous output byte XOR the raw byte XOR the
            // key. For example, raw bytes 0x41, 0x10 with key 0x49 become 0x01, then 0x01 ^ 0x10 ^
            // 0x49 = 0x58. Because of the chain, every byte depends on all the bytes before it.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Left empty because loading is started only by refresh(String) through the pull-to-refresh.
     */
    @Override
    public void lazyLoad() {}

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity context) {
        // The large cache keeps nearly every item view attached once created, so scrolling back
        // does not rebind rows.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshItems(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreItems(binding, refreshLayout));
    }

    public void refresh(String string){
        this.string = string;
        // Calls the refresh listener set in onInitView, so onInitView must already have run.
        binding.srl.autoRefresh(0);
    }

    private void refreshItems(FragmentPanBinding binding, RefreshLayout refreshLayout){
        // A refresh always restarts paging at the first page, whatever load-more did before.
        offset = 1;
        final HashMap<String, Object> hashMap112 = new HashMap<>();
        hashMap112.put(stringDecrypt("", 112), string);
        hashMap112.put(stringDecrypt("", 112), offset);
        hashMap112.put(stringDecrypt("", 112), 20);
        hashMap112.put(stringDecrypt("", 112), stringDecrypt("", 112));
        hashMap112.put(stringDecrypt("", 112), stringDecrypt("", 112));
        hashMap112.put(stringDecrypt("", 112), false);
        final PostStringBuilder request = new PostStringBuilder();
        request.url = stringDecrypt("", 112);
        request.content = GsonHelper.getGson().toJson(hashMap112);
        request.mediaType = MediaType.parse(stringDecrypt("", 112));
        // Sends the device's default WebView user agent as a header value.
        request.addHeader(stringDecrypt("", 112), WebSettings.getDefaultUserAgent(this.context));
        request.build().execute(new StringCallback() {
            // Decodes an obfuscated string literal.
            public static String stringDecrypt(String encoded, int seed) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (seed ^ 0xd);
                    byte current = (byte) (bytes[0] ^ 0x34);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call httpCall, Exception e, int id) {
                // Stops the refresh spinner with a failure state. The existing list and adapter
                // are left as they were.
                binding.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so it ends even when the body turns out
                // to be unusable.
                binding.getRoot().finishRefresh(true);
                try{
                    // Clearing and notifying first means a parse failure below leaves an emptied
                    // list rather than stale rows.
                    listmap.clear();
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    final HashMap<String, Object> linkedTreeMap = GsonHelper.getGson().fromJson(response, new com.google.gson.reflect.TypeToken< HashMap <String, Object>>(){}.getType());
                    // The response is unwrapped in two levels, a nested object and then its list.
                    // Each level is re-serialised and parsed again so Gson yields plain HashMaps
                    // and ArrayLists. A missing key makes the next step throw
                    // NullPointerException, which is caught below.
                    final HashMap<String, Object> linkedTreeMap2 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(linkedTreeMap.get(stringDecrypt("", 71))), new com.google.gson.reflect.TypeToken< HashMap <String, Object>>(){}.getType());
                    listmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(linkedTreeMap2.get(stringDecrypt("", 71))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter is built on each refresh. loadMoreItems later notifies
                    // whatever adapter is installed here.
                    PanTwoAdapter adapter = new PanTwoAdapter(listmap);
                    adapter.setOnItemClickListener((view2, map1, position) -> {
                        final AlertDialog alert1 = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 71), null).setPositiveButton(stringDecrypt("", 71), null).create();
                        alert1.setTitle(HtmlCompat.fromHtml(String.valueOf(map1.get(stringDecrypt("", 71))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        alert1.setMessage(String.valueOf(map1.get(stringDecrypt("", 71))));
                        // Button listeners are attached in onShow because AlertDialog buttons
                        // exist only once the dialog is shown. This also stops the default
                        // auto-dismiss.
                        alert1.setOnShowListener(dialog -> {
                            final View b = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
                            final View b2 = alert1.getButton(DialogInterface.BUTTON_NEUTRAL);
                            b.setOnClickListener(__v -> {
                                alert1.dismiss();
                                // Dismisses the dialog first, then opens BrowserActivity with one
                                // field of the tapped row passed as a string extra.
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 71), String.valueOf(map1.get(stringDecrypt("", 71)))));
                            });
                            b2.setOnClickListener(v -> alert1.dismiss());
                        });
                        alert1.show();
                    });
                    binding.rv.setAdapter(adapter);
                }catch(com.google.gson.JsonParseException e){
                    e.printStackTrace();
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadMoreItems(FragmentPanBinding binding, RefreshLayout refreshLayout){
        // The offset is advanced before the request is sent. onError undoes this so a retry asks
        // for the same page.
        offset += 20;
        final HashMap<String, Object> hashMap100 = new HashMap<>();
        hashMap100.put(stringDecrypt("", 112), string);
        hashMap100.put(stringDecrypt("", 112), offset);
        hashMap100.put(stringDecrypt("", 112), 20);
        hashMap100.put(stringDecrypt("", 112), stringDecrypt("", 112));
        hashMap100.put(stringDecrypt("", 112), stringDecrypt("", 112));
        hashMap100.put(stringDecrypt("", 112), false);
        final PostStringBuilder request = new PostStringBuilder();
        request.url = stringDecrypt("", 112);
        request.content = GsonHelper.getGson().toJson(hashMap100);
        request.mediaType = MediaType.parse(stringDecrypt("", 112));
        request.addHeader(stringDecrypt("", 112), WebSettings.getDefaultUserAgent(this.context));
        request.build().execute(new StringCallback() {
            // Decodes an obfuscated string literal.
            public static String stringDecrypt(String encoded, int seed) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (seed ^ 0x25);
                    byte current = (byte) (bytes[0] ^ 0x52);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call httpCall, Exception e, int id) {
                binding.getRoot().finishLoadMore(false);
                // Rolls back the advance made at the start of loadMoreItems. For example, 21 goes
                // back to 1.
                offset -= 20;
            }

            @Override
            public void onResponse(String response, int id) {
                binding.getRoot().finishLoadMore(true);
                try{
                    morelistmap.clear();
                    final HashMap<String, Object> linkedTreeMap = GsonHelper.getGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType());
                    final HashMap<String, Object> linkedTreeMap2 = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(linkedTreeMap.get(stringDecrypt("", 66))), new com.google.gson.reflect.TypeToken< HashMap <String, Object>>(){}.getType());
                    morelistmap = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(linkedTreeMap2.get(stringDecrypt("", 66))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    listmap.addAll(morelistmap);
                    // The start index is the old size. With 20 rows plus a page of 20, the size is
                    // 40, so the range is 20 to 39. If no adapter was set by a refresh,
                    // requireNonNull throws, and the NullPointerException catch absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                }catch(com.google.gson.JsonParseException e){
                    e.printStackTrace();
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
