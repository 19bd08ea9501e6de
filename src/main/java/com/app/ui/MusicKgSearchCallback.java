/*
 * Handles the search answer. It parses the whole JSON into the activity's params, pulls the row
 * list out by round-tripping one value through Gson, and shows it in a new MusicKgAdapter. Row
 * clicks and more-button clicks each send a request for that row. The answer goes to
 * MusicKgPlayCallback or MusicKgDownloadCallback, with this callback as the parent through which
 * they reach the activity. Keys and URL parts come from stringDecrypt with seed 66.
 */
package com.app.ui;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.MusicKgAdapter;
import com.app.xx1rjk33.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.reflect.TypeToken;

class MusicKgSearchCallback extends StringCallback{
public MusicKgSearchCallback(MusicKgActivity activity){
this.activity = activity;
}
MusicKgActivity activity;

@Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Closes the loading dialog that MusicKgActivity.search opened.
                        Utils.loadDialog.dismiss();
                        try {
                            MusicKgActivity.setHeaderData(activity, (java.util.HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<java.util.HashMap<String, Object>>() {}.getType()));
                            // Gson parses nested objects under an Object type as its own map type,
                            // so the value is written back to JSON and read again as an ArrayList
                            // of HashMaps.
                            MusicKgActivity.setListData(activity, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(MusicKgActivity.getParams(activity).get(stringDecrypt("", 66))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));

                            // Animates the list change when the new adapter is set.
                            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                            MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getListData(activity));
                            adapter.setOnItemClickListener((_view, _data, _position) -> {
                                Utils.LoadingDialog(activity.context);
            GetBuilder requestBuilder = new GetBuilder();
            // The URL joins fixed parts, the current type, the 1-based row number and the keyword
            // read at click time; the third row (position 2) sends 3.
            requestBuilder.url = stringDecrypt("", 66) + MusicKgActivity.getTypes(activity)[MusicKgActivity.getTypeIndex(activity)] + stringDecrypt("", 66) + (_position + 1) + stringDecrypt("", 66) + activity.binding.textInputEditText1.getText();
            requestBuilder.build().execute(new MusicKgPlayCallback(this));
                            });
                            adapter.setOnMoreClickListener((_view, _data, _position) -> {
                                Utils.LoadingDialog(activity.context);
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.url = stringDecrypt("", 66) + MusicKgActivity.getTypes(activity)[MusicKgActivity.getTypeIndex(activity)] + stringDecrypt("", 66) + (_position + 1) + stringDecrypt("", 66) + activity.binding.textInputEditText1.getText();
            // The row's map is passed along so the download callback can name the file from it.
            requestBuilder.build().execute(new MusicKgDownloadCallback(this, _data));
                            });
            activity.binding.rv.setAdapter(adapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
            }
            /**
             * Converts character pairs to bytes through the alphabet literal, then unchains them
             * with the seed-derived key; any exception is printed and swallowed.
             */
            public static String stringDecrypt(String codeInfo, int seed) {String md5Str = "";
try {
byte[] srcBytes = new byte[codeInfo.length() / 2];
for (int i = 0; i < (codeInfo.length() / 2); i++) {
int high = "".indexOf(codeInfo.toCharArray()[i * 2]) << 4;
int low = "".indexOf(codeInfo.toCharArray()[(i * 2) + 1]);
srcBytes[i] = (byte) (high | low);
}
// each byte is XORed with the key and the previously decoded byte
byte key = (byte) (seed ^ 2);
srcBytes[0] = (byte) (srcBytes[0] ^ 89);
for (int i2 = 1; i2 < srcBytes.length; i2++) {
srcBytes[i2] = (byte) ((srcBytes[i2] ^ key) ^ srcBytes[i2 - 1]);
}
md5Str = new String(srcBytes, "");
} catch (Exception e) {
e.printStackTrace();
}
return md5Str;
}

}
