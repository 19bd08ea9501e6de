/*
 * Fills the hero list of SgameInfoActivity from a fetched JSON response and opens BrowserActivity
 * for a clicked item. onResponse closes the loading dialog, parses the body into a list of maps,
 * and installs a SgameQueryAdapter whose clicks are routed through an ItemResultCallback back into
 * onItemClick. onError only closes the dialog. The activity reference is kept so the callback can
 * reach its binding, context and startActivity.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.BrowserActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.SgameQueryAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonParseException;

class QueryResultCallback extends StringCallback implements SgameInfoActivity.ItemListener {

    final SgameInfoActivity activity;

    public QueryResultCallback(SgameInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, HashMap _data, int _position) {
        Intent intent = new Intent(activity.context, BrowserActivity.class);
        // The item's numeric field is stored by Gson as a Double, so it is rounded to an int
        // before being placed between two decoded strings: 12.0 becomes "12". A missing field
        // gives "null", and parseDouble then throws.
        intent.putExtra(stringDecrypt("", 52), (stringDecrypt("", 52)
                + (int) (Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 52))))))
                + stringDecrypt("", 52)));
        activity.startActivity(intent);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String hexStr, int key) {
        try {
            int len = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(hexChars[idx]) << 4;
                int low = "".indexOf(hexChars[idx + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte k = (byte) (key ^ 0x61);
            byte b = (byte) (bytes[0] ^ 0x43);
            bytes[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) (b ^ bytes[i] ^ k);
                bytes[i] = b;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A static bridge that lets a caller holding only the callback reach the instance onItemClick.
     */
    public static void onItemClick(QueryResultCallback callback, View v, HashMap _data, int _position) {
        callback.onItemClick(v, _data, _position);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request only closes the dialog, so the list keeps whatever adapter it had.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        // The dialog is dismissed before parsing, so it closes even when the body cannot be
        // parsed.
        Utils.loadDialog.dismiss();
        try {
            ArrayList<HashMap<String, Object>> listmap = GsonHelper.getInstance().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // The transition is started before the adapter is swapped, so the new rows animate in.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter adapter = new SgameQueryAdapter(listmap);
            adapter.setOnItemClickListener(new ItemResultCallback(1, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
