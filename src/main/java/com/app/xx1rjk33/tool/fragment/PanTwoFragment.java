/*
 * Shows a paged list fetched by JSON POST requests inside a pull-to-refresh container. A refresh
 * replaces the list and a load-more appends to it. refresh(String) stores the query and triggers
 * the container's auto refresh, which runs the listener set up in onInitView. That listener resets
 * the page, posts the request and, on success, builds a new adapter. Load-more raises the shared
 * page counter, posts the same kind of request and appends rows to the shared list, rolling the
 * counter back on error. Tapping a row opens a dialog whose positive button launches the in-app
 * browser.
 */
package com.app.xx1rjk33.tool.fragment;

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
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.PanTwoAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import okhttp3.MediaType;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonParseException;

public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {
    
    /**
     * This is the query value sent with every request. It stays null until refresh(String) sets
     * it, so a refresh started earlier sends null.
     */
    private String string;
    /**
     * Holds the rows on screen. A successful refresh replaces it with a newly parsed list, and
     * load-more appends each batch to it before notifying the current adapter.
     */
    private ArrayList<HashMap<String,Object>> listmap=new ArrayList<>();
    /**
     * Holds only the latest load-more batch, whose size gives the range reported as inserted.
     */
    private ArrayList<HashMap<String,Object>> morelistmap=new ArrayList<>();
    /**
     * Paging value sent in each request. Refresh sets it to 1, each load-more adds 20 and a failed
     * load-more subtracts 20 again; for example 1, then 21, then 41, back to 21 on error.
     */
    private int page=1;

    // Decodes a hex string and undoes a rolling XOR keyed by the given value.
    public static String stringDecrypt(String encoded, int key) {
        // Each pair of hex characters becomes one byte. The first byte uses its own constant, and
        // each later byte is XORed with the previous output and a mask derived from key, so
        // decoding must run in order. Any exception is printed and yields an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0xc);
            byte current = (byte) (bytes[0] ^ 0x4f);
            bytes[0] = current;
            // Starts at 1 because byte 0 was already handled with its own constant.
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

    /**
     * Nothing loads here; data arrives only when refresh(String) triggers the refresh layout.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached rather than recycled.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.srl.setOnRefreshListener(refreshLayout -> {
           // Resetting first makes a refresh always request the first page, whatever load-more did
           // before.
           page=1;
            // The body carries the query string, the page counter, the constant 20 (the same step
            // load-more adds to page), two fixed values and false. It is serialised to JSON with
            // GsonHelper.
            HashMap<String,Object> hashMap1=new HashMap<>();
            hashMap1.put(stringDecrypt("", 126),string);
            hashMap1.put(stringDecrypt("", 126),page);
            hashMap1.put(stringDecrypt("", 126),20);
            hashMap1.put(stringDecrypt("", 126),stringDecrypt("", 126));
            hashMap1.put(stringDecrypt("", 126),stringDecrypt("", 126));
            hashMap1.put(stringDecrypt("", 126),false);
            PostStringBuilder httpRequest=new PostStringBuilder();
            httpRequest.url=stringDecrypt("", 126);
            httpRequest.content= GsonHelper.gson().toJson(hashMap1);
            httpRequest.mediaType= MediaType.parse(stringDecrypt("", 126));
            // The header value is the device's default WebView user agent, read through the
            // fragment's context.
            httpRequest.addHeader(stringDecrypt("", 126), WebSettings.getDefaultUserAgent(context));
            httpRequest.build().execute(new StringCallback() {
                // The button argument is ignored; the signature matches a click listener so it can
                // close the dialog from the neutral button.
                private static void dismissDialog(AlertDialog dialog, View button) {
                    dialog.dismiss();
                }

                // Decodes a hex string and undoes a rolling XOR keyed by the given value.
                public static String stringDecrypt(String encoded, int key) {
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) (key ^ 0x7d);
                        byte current = (byte) (bytes[0] ^ 0x58);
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
                public void onError(Call call, Exception e, int id) {
                    binding.getRoot().finishRefresh(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The refresh is marked successful before parsing, so a malformed body still
                    // ends the animation this way.
                    binding.getRoot().finishRefresh(true);
                    try {
                        // Clearing and notifying first empties the visible list, which stays empty
                        // if parsing then fails.
                        listmap.clear();
                        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        // The response is parsed as a map, and one entry is re-serialised and
                        // parsed again as a map. An entry of that map is then parsed as the row
                        // list. A missing key produces null, the next get throws
                        // NullPointerException, and the catch below handles it.
                        HashMap<String,Object> hashMap= GsonHelper.gson().fromJson(response,new TypeToken<HashMap<String,Object>>(){}.getType());
                        HashMap<String,Object> hashMap2=GsonHelper.gson().fromJson(GsonHelper.gson().toJson(hashMap.get(stringDecrypt("", 95))),new TypeToken<HashMap<String,Object>>(){}.getType());
                        listmap=GsonHelper.gson().fromJson(GsonHelper.gson().toJson(hashMap2.get(stringDecrypt("", 95))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());
                        // Each successful refresh builds a new adapter around the newly parsed
                        // list.
                        BaseAdapter rvAdapter=new PanTwoAdapter(listmap);
                        rvAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                            // These keys select the row fields shown in the dialog: the name is
                            // rendered as HTML in the title and the description as plain text.
                            String filedesc=stringDecrypt("", 95); String filename=stringDecrypt("", 95);
                            // Both buttons start with null listeners and are wired in the show
                            // listener, because getButton returns views only once the dialog is
                            // shown. This lets the positive button dismiss the dialog before
                            // opening the browser.
                            AlertDialog alertDialog=
                                    new MaterialAlertDialogBuilder(context)
                                            .setNeutralButton(stringDecrypt("", 95),null)
                                            .setPositiveButton(stringDecrypt("", 95),null).create();
                            alertDialog.setTitle(HtmlCompat.fromHtml(String.valueOf(data.get(filename)), HtmlCompat.FROM_HTML_MODE_COMPACT));
                            alertDialog.setMessage(String.valueOf(data.get(filedesc)));
                            alertDialog.setOnShowListener(dialogInterface -> {
                                View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                View neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                                positiveButton.setOnClickListener(view1 -> {
                                    alertDialog.dismiss();
                                    // Passes one string extra taken from the row; String.valueOf
                                    // turns a missing value into the text "null".
                                    startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 95), String.valueOf(data.get(stringDecrypt("", 95)))));
                                });
                                neutralButton.setOnClickListener(view1 -> dismissDialog(alertDialog, view1));
                            });
                            alertDialog.show();
                        });
                        binding.rv.setAdapter(rvAdapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Raises page before the body is built, for example from 1 to 21. The rest of the
            // request matches the refresh request.
            page+=20;
            HashMap<String,Object> hashMap1=new HashMap<>();
            hashMap1.put(stringDecrypt("", 126),string);
            hashMap1.put(stringDecrypt("", 126),page);
            hashMap1.put(stringDecrypt("", 126),20);
            hashMap1.put(stringDecrypt("", 126),stringDecrypt("", 126));
            hashMap1.put(stringDecrypt("", 126),stringDecrypt("", 126));
            hashMap1.put(stringDecrypt("", 126),false);
            PostStringBuilder httpRequest=new PostStringBuilder();
            httpRequest.url=stringDecrypt("", 126);
            httpRequest.content= GsonHelper.gson().toJson(hashMap1);
            httpRequest.mediaType= MediaType.parse(stringDecrypt("", 126));
            httpRequest.addHeader(stringDecrypt("", 126), WebSettings.getDefaultUserAgent(context));
            httpRequest.build().execute(new StringCallback() {
                // Decodes a hex string and undoes a rolling XOR keyed by the given value.
                public static String stringDecrypt(String encoded, int key) {
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte mask = (byte) (key ^ 0x5e);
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
                public void onError(Call call, Exception e, int id) {
                    binding.getRoot().finishLoadMore(false);
                    // Undoes the earlier increment, so the next load-more asks for the same page
                    // again.
                    page-=20;
                }

                @Override
                public void onResponse(String response, int id) {
                    binding.getRoot().finishLoadMore(true);
                    try {
                        morelistmap.clear();
                        HashMap<String,Object> hashMap=GsonHelper.gson().fromJson(response,new TypeToken<HashMap<String,Object>>(){}.getType());
                        HashMap<String,Object> hashMap2=GsonHelper.gson().fromJson(GsonHelper.gson().toJson(hashMap.get(stringDecrypt("", 32))),new TypeToken<HashMap<String,Object>>(){}.getType());
                        morelistmap=GsonHelper.gson().fromJson(GsonHelper.gson().toJson(hashMap2.get(stringDecrypt("", 32))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                        // With 20 rows shown and a batch of 20, the new rows land at indices 20 to
                        // 39, and the notify reports 20 items inserted from position 20.
                        listmap.addAll(morelistmap);
                        // requireNonNull throws when no adapter has been set yet, as with a
                        // load-more before any successful refresh; that NullPointerException is
                        // caught below.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }
    
    public void refresh(String string){
    // The query must be stored first because the refresh listener reads it when building the
    // request. autoRefresh(0) starts that listener without delay and needs binding to be set, so
    // call this only after onInitView.
    this.string = string;
    binding.srl.autoRefresh(0);
    }
}
