/*
 * Handles the hero list response for SgameImageActivity. The loading dialog is closed on both
 * outcomes. The JSON array is parsed into row maps, shown through a SgameQueryAdapter, and the
 * first hero's image is loaded straight away. That first load and any later row tap build the
 * image address the same way: one value of the row map, with a marker removed and fixed text added
 * on both sides.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.SgameQueryAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;

import json.GsonHelper;

import okhttp3.Call;

class SgameHeroListCallback extends StringCallback {
    final SgameImageActivity host;

    public SgameHeroListCallback(SgameImageActivity activity) {
        super();
        host = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        try {
            // The body must be a JSON array of objects; anything else throws into the catch below,
            // before any view is changed.
            ArrayList<HashMap<String, Object>> listMap = GsonHelper.getGson().fromJson(response, new SgameHeroListType(this).getType());
            TransitionManager.beginDelayedTransition(host.binding.rv, new AutoTransition());
            SgameQueryAdapter sgameQueryAdapter = new SgameQueryAdapter(listMap);
            // Row clicks are handed to a ClarityListener built with this callback.
            sgameQueryAdapter.setOnItemClickListener(new ClarityListener(2, this));
            // The cache size equals the row count, so every row view stays cached once it has been
            // bound.
            host.binding.rv.setItemViewCacheSize(listMap.size());
            host.binding.rv.setAdapter(sgameQueryAdapter);
            // An empty array makes get(0) throw IndexOutOfBoundsException. That is caught below
            // after the adapter is already set, so an empty list shows and no image loads.
            SgameImageActivity.loadImage(host, stringDecrypt("", 124) + String.valueOf(listMap.get(0).get(stringDecrypt("", 124))).replace(stringDecrypt("", 124), "") + stringDecrypt("", 124));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleItemClick(View view, HashMap reportMap, int i) {
        SgameImageActivity.loadImage(host, stringDecrypt("", 124) + String.valueOf(reportMap.get(stringDecrypt("", 124))).replace(stringDecrypt("", 124), "") + stringDecrypt("", 124));
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String hexCipher, int secret) {
        try {
            int len = hexCipher.length() / 2;
            char[] hexBytes = hexCipher.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexBytes[i * 2]) << 4)
                        | ("".indexOf(hexBytes[(i * 2) + 1])));
            }
            byte key = (byte) (secret ^ 0x1e);
            byte prev = (byte) (data[0] ^ 0x35);
            data[0] = prev;
            // prev always holds the decoded previous byte, and each next byte is XORed with it and
            // with key.
            for (int i = 1; i < len; i++) {
                prev = (byte) (data[i] ^ prev ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge that lets code outside this class run the row-click handling for a given
     * owner.
     */
    public static void onItemClick(SgameHeroListCallback owner, View view, HashMap reportMap, int i) {
        owner.handleItemClick(view, reportMap, i);
    }
}
