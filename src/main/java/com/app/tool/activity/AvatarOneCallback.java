/*
 * Handles the string response of an HTTP request for AvatarOneActivity. Both outcomes dismiss the
 * shared loading dialog first. A successful response is parsed into a map, and a nested value is
 * re-serialized and parsed into the activity's map and list through type tokens. The list is shown
 * in a new AvatarOneAdapter whose clicks open AvatarTwoActivity.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.AvatarOneAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.utility.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import json.GsonHelper;
import com.google.gson.JsonParseException;

class AvatarOneCallback extends StringCallback {
    final AvatarOneActivity activity;

    public AvatarOneCallback(AvatarOneActivity activity) {
        this.activity = activity;
    }

    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String string, int anInt) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0, i = 0; k < length; k++, i += 2) {
                int high = "".indexOf(chars[i]) << 4 | "".indexOf(chars[i + 1]);
                bytes[k] = (byte) high;
            }

            // Same scheme as the other helper of this name, but with this class's own constants
            // for the key and the first byte.
            byte secret = (byte) (anInt ^ 0x48);
            byte last = (byte) (bytes[0] ^ 0x65);
            bytes[0] = last;

            for (int j = 1; j < length; j++) {
                last = (byte) (last ^ bytes[j] ^ secret);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Without this the loading dialog would stay on screen after a failed request; the list is
        // left as it was.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int requestCode) {
        Utils.loadDialog.dismiss();

        try {
            AvatarOneActivity.setMap(activity,
                    (HashMap) GsonHelper.getInstance().fromJson(response, new AvatarOneAnswerType(this).getType()));
            // The nested value is turned back into JSON and parsed again so that Gson can produce
            // the typed map and list from an untyped field.
            AvatarOneActivity.setMap(activity,
                    (HashMap) GsonHelper.getInstance().fromJson(
                            GsonHelper.getInstance().toJson(AvatarOneActivity.getMap(activity).get(stringDecrypt("", 119))),
                            new AvatarOneDataType(this).getType()));
            AvatarOneActivity.setListmap(activity,
                    (ArrayList) GsonHelper.getInstance().fromJson(
                            GsonHelper.getInstance().toJson(AvatarOneActivity.getMap(activity).get(stringDecrypt("", 119))),
                            new AvatarOneListType(this).getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new AvatarOneAdapter(AvatarOneActivity.getListmap(activity));
            adapter.setOnItemClickListener(this::startDetail);
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    void startDetail(View v, HashMap map, int position) {
        Intent intent = new Intent();
        intent.setClass(activity.context, AvatarTwoActivity.class);
        // String.valueOf turns a missing map entry into the text null instead of failing, so
        // AvatarTwoActivity always receives both extras.
        intent.putExtra(stringDecrypt("", 119), String.valueOf(map.get(stringDecrypt("", 119))));
        intent.putExtra(stringDecrypt("", 119), String.valueOf(map.get(stringDecrypt("", 119))));
        activity.startActivity(intent);
    }
}
