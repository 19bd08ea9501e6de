/*
 * Handles the HTTP reply for the first option of the copy dialog. It hides the shared loading
 * dialog and parses the JSON body into a map. It then re-serializes one nested value and parses it
 * again as a second map, joins several of that map's values into one text, and passes that text
 * and one value to Utils.CopyDialog. The owning SkinListCallback supplies the Android context
 * through its activity field.
 */
package com.app.tool.activity;

import com.app.utility.tool.Utils;

import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.JsonParseException;
import json.GsonHelper;
import okhttp3.Call;

class FirstOptionCallback extends StringCallback {
    /**
     * Kept so the reply handler can reach the activity's context for the copy dialog.
     */
    final SkinListCallback listener;

    public FirstOptionCallback(SkinListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Call tabListener, Exception e, int i) {
        // Both outcomes dismiss the dialog shown before the request, so a failed call does not
        // leave it on screen.
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String s, int i) {
        Utils.loadDialog.dismiss();
        try {
            HashMap<String, Object> map = GsonHelper.getInstance().fromJson(s, new FirstOptionResponseType(this).getType());
            // Gson yields the nested value as a generic object, so it is turned back into JSON and
            // parsed again to get a typed map.
            HashMap<String, Object> map1 = GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 28))), new FirstOptionDataType(this).getType());
            Utils.CopyDialog(listener.activity.context, 
                String.valueOf(map1.get(stringDecrypt("", 28))), stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28) + map1.get(stringDecrypt("", 28)) + stringDecrypt("", 28)
            );
        } catch (JsonParseException | NullPointerException e) {
            // If a key is missing, get returns null and later access throws a
            // NullPointerException, which is caught here with parse errors and only printed, so
            // the user sees nothing further.
            e.printStackTrace();
        }
    }

    // Decodes a hex string and undoes a rolling XOR over its bytes
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            byte[] data = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            // The first byte is unmasked with a fixed constant. Each later byte is XORed with the
            // byte decoded just before it and with a mask taken from key, so decoding has to run
            // left to right.
            byte prev = (byte)(data[0] ^ 0x28);
            byte mask = (byte)(key ^ 0x50);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                byte orig = (byte)(data[i] ^ prev ^ mask);
                data[i] = orig;
                prev = orig;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding failure returns an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
