/*
 * Handles the answer to a row's download request. It parses the JSON, queues an Aria download to a
 * path under the external storage directory, and shows a snackbar whose action opens DownActivity.
 * MusicKgSearchCallback's more-button listener creates it with the clicked row's map and reaches
 * the activity through that parent. Every key and path piece comes from stringDecrypt with seed
 * 12.
 */
package com.app.ui;

import android.content.Intent;
import android.view.View;

import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import json.GsonHelper;
import okhttp3.Call;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.reflect.TypeToken;

class MusicKgDownloadCallback extends StringCallback{
public MusicKgDownloadCallback(MusicKgSearchCallback parent , HashMap itemData){
this.parent = parent;
this.itemData = itemData;
}
MusicKgSearchCallback parent;
HashMap itemData;

@Override
                    public void onError(Call call, Exception e, int id) {
                        // Both paths dismiss the loading dialog that the more-button listener
                        // opened.
                        Utils.loadDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        try {
                            // A malformed body throws JsonSyntaxException, and a body that parses
                            // to null leads to a NullPointerException below; both are caught at
                            // the end.
                            java.util.HashMap<String, Object> map = (java.util.HashMap<String, Object>) GsonHelper.getGson().fromJson(response, new TypeToken<java.util.HashMap<String, Object>>() {}.getType());
                                // The file path joins the storage directory, the app name, two
                                // cleaned row fields and the suffix of the type selected when the
                                // response arrives; Aria's own permission check and its
                                // file-path-occupied check are both skipped.
                                Aria.download(parent.activity.context)
                                .load(String.valueOf(map.get(stringDecrypt("", 12))))
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(stringDecrypt("", 12))
                                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 12) + parent.activity.getString(R.string.app_name) + stringDecrypt("", 12) + fileNamePart(itemData.get(stringDecrypt("", 12))) + stringDecrypt("", 12) + fileNamePart(itemData.get(stringDecrypt("", 12))) + stringDecrypt("", 12) + MusicKgActivity.getFileSuffixes(parent.activity)[MusicKgActivity.getTypeIndex(parent.activity)])
                                .create();

                            // The snackbar is anchored to the bottom bar so it appears above the
                            // bar rather than over it.
                            final Snackbar snackbar = Snackbar.make(parent.activity.binding.getRoot(), stringDecrypt("", 12), 
                                Snackbar.LENGTH_LONG);
                                snackbar.setAnchorView(parent.activity.binding.bottom);
                                snackbar.setAction(stringDecrypt("", 12), 
                                view -> onDownloadClick(view));
                                snackbar.show();
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
            }
            /**
             * Each pair of characters becomes one byte, taken from the two characters' positions
             * in the alphabet literal as high and low nibble; a trailing odd character is ignored.
             * The first byte is XORed with a fixed constant, and each later byte with a key
             * derived from seed, so the output depends on every earlier byte. The bytes are turned
             * into a String with the named charset. Any exception is printed and swallowed, so
             * callers always get a string back.
             */
            public static String stringDecrypt(String codeInfo, int seed){
            String md5Str = "";
try{
int len = codeInfo.length()/2;
char[] info = codeInfo.toCharArray();
byte[] srcBytes = new byte[len];
for(int i=0;i<len;i++){
srcBytes[i] = (byte) (("".indexOf(info[i*2]))<<4 | ("".indexOf(info[(i*2)+1])));
}
// 加密解密计算
byte key = (byte) (seed^40);
srcBytes[0] = (byte) (srcBytes[0] ^ 41);
for (int i=1; i<srcBytes.length; i++) {
srcBytes[i] = (byte) ((srcBytes[i] ^ key) ^ srcBytes[i-1]);
}
md5Str = new String(srcBytes, "");
}catch(Exception e){
e.printStackTrace();
}
return md5Str;

}

/**
 * Slashes become underscores, and a bare "." or ".." becomes "_" or "__"; for example "AC/DC"
 * gives "AC_DC", and a null value gives "null".
 */
private static String fileNamePart(Object value){
String name = String.valueOf(value).replace('/', '_').replace('\\', '_');
return (name.equals(".") || name.equals("..")) ? name.replace('.', '_') : name;
}

/**
 * Opens DownActivity whichever view was clicked.
 */
void onDownloadClick(View v){
parent.activity.startActivity(new Intent(parent.activity.context , DownActivity.class));
}
}
