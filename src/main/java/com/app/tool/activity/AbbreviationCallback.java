/*
 * Handles the answer of AbbreviationActivity's lookup. onResponse dismisses the shared loading
 * dialog, empties the activity's map and list through its static accessors, parses the answer into
 * a list of strings and wraps each string in its own one-entry map, then shows the list in a
 * two-column staggered grid whose clicks go through AdapterClickListener. copyValue is the static
 * way into copyToClipboard, and every key and text comes through stringDecrypt.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.AbbreviationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

class AbbreviationCallback extends StringCallback {
    final AbbreviationActivity activity;

    public AbbreviationCallback(AbbreviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String s, int id) {
        Utils.loadDialog.dismiss();
        // Both are emptied before parsing, so a malformed answer leaves the activity's list empty
        // rather than holding the earlier rows.
        AbbreviationActivity.getMap(activity).clear();
        AbbreviationActivity.getListmap(activity).clear();
        try {
            // The first and last character of the answer are dropped before parsing, so the JSON
            // object must be wrapped by exactly one character on each side.
            java.util.HashMap map =
                    GsonHelper.getInstance().fromJson(
                            s.substring(1, s.length() - 1),
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType());
            // A missing key gives a null list, and the toArray call below then throws a
            // NullPointerException, which the catch takes.
            java.util.ArrayList list =
                    GsonHelper.getInstance().fromJson(
                            GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 84))),
                            new TypeToken<ArrayList<String>>() {
                            }.getType());
            for (String item : (String[]) list.toArray(new String[0])) {
                // A fresh map for every item; reusing one would make every row show the last
                // string.
                AbbreviationActivity.setMap(activity, new HashMap<>());
                AbbreviationActivity.getMap(activity).put(stringDecrypt("", 84), item);
                AbbreviationActivity.getListmap(activity).add(AbbreviationActivity.getMap(activity));
            }
            TransitionManager.beginDelayedTransition(
                    activity.binding.rv, new AutoTransition());
            // Each answer sets a new layout manager and adapter, replacing the previous ones.
            activity.binding
                    .rv.setLayoutManager(
                            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            AbbreviationAdapter custom_adapter =
                    new AbbreviationAdapter(AbbreviationActivity.getListmap(activity));
            custom_adapter.setOnItemClickListener(new AdapterClickListener(this));
            activity.binding.rv.setAdapter(custom_adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void copyToClipboard(View view, HashMap h, int position) {
        ClipboardManager clipboard =
                (ClipboardManager)
                        activity.context.getSystemService(stringDecrypt("", 84));
        ClipData clip =
                ClipData.newPlainText(
                        stringDecrypt("", 84), String.valueOf(h.get(stringDecrypt("", 84))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex string and undoes a chained XOR over its bytes
    public static String stringDecrypt(String str, int key) {
        try {
            // Two hex digits make one byte, so a 6-character input gives 3 bytes and an odd last
            // character is ignored.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baKeyword = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                baKeyword[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            int i = 1;
            // The first byte is XORed with a fixed constant only; each later one with the
            // previously decoded byte and the mask key ^ 1, so decoding must run front to back.
            byte mask = (byte) (key ^ 1);
            byte last = (byte) (baKeyword[0] ^ 0x5a);
            baKeyword[0] = last;
            for (; i < len; i++) {
                last = (byte) (last ^ baKeyword[i] ^ mask);
                baKeyword[i] = last;
            }
            return new String(baKeyword, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyValue(
            AbbreviationCallback callback, View _param1, HashMap _param2, int _param3) {
        callback.copyToClipboard(_param1, _param2, _param3);
    }
}
