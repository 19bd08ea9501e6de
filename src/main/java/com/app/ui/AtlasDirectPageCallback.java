/*
 * Handles the form POST response for the gallery page and turns it into one request per item. When
 * the response contains a marker, onResponse reveals the list and the download button. It then
 * splits the extracted text into items and starts loadItem for each on its own executor, with
 * every answer going to AtlasDirectItemCallback. The download button later walks the activity's
 * list, queues each row with Aria and opens DownActivity.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.UrlUtil;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

class AtlasDirectPageCallback extends com.zhy.http.okhttp.callback.StringCallback
{
    final AtlasActivity activity;
    
    public AtlasDirectPageCallback(final AtlasActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The request URL is built by prepending a decoded prefix to the item, removing a decoded
     * substring from it and passing the result through UrlUtil.getUrl. The unchanged item is kept
     * in the callback so the row can be rebuilt from it.
     */
    private void loadItem(final String item) {
        GetBuilder requestBuilder = new GetBuilder();
        requestBuilder.url = UrlUtil.getUrl(stringDecrypt("", 73) + item.replace(stringDecrypt("", 73), ""));
        requestBuilder.build().execute(new AtlasDirectItemCallback(this, item));
    }
    
    /**
     * Queues one download per row in index order; with an empty list only DownActivity is opened.
     */
    void downloadAll(final View view) {
        for (int i = 0; i < AtlasActivity.getListmap(this.activity).size(); ++i) {
            // The file name is the formatted current time followed by the row index, so rows 0 and
            // 1 still get different names when the time text is the same.
            Aria.download(this.activity.context).load(String.valueOf(((HashMap) AtlasActivity.getListmap(this.activity).get(i)).get(stringDecrypt("", 73)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(this.activity).get(i)).get(stringDecrypt("", 73)))).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 73) + this.activity.getString(R.string.app_name) + stringDecrypt("", 73) + new SimpleDateFormat(stringDecrypt("", 73)).format(new Date()) + i + stringDecrypt("", 73)).create();
        }
        this.activity.startActivity(new Intent(this.activity.context, DownActivity.class));
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int id) {
    }
    
    /**
     * A failed page request leaves the list and the button hidden.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public void onResponse(final String response, final int id) {
        try {
            // Without the marker nothing is shown and no item requests start.
            if (response.contains(stringDecrypt("", 73))) {
                // Animates the two visibility changes below as one slide transition lasting 400
                // ms.
                TransitionManager.beginDelayedTransition(this.activity.binding.getRoot(), new Slide(80).setDuration(400L));
                this.activity.binding.rv.setVisibility(View.VISIBLE);
                this.activity.binding.fab.setVisibility(View.VISIBLE);
                final String[] split = Utils.JieQu(this.activity.context, response, stringDecrypt("", 73), "").split(stringDecrypt("", 73));
                for (int count = split.length, i = 0; i < count; ++i) {
                    final String item = split[i];
                    // Each item gets a new executor, so the requests run concurrently and rows are
                    // added in whatever order the answers arrive.
                    Executors.newCachedThreadPool().execute(() -> loadItem(item));
                }
                // Set after the item requests start, so a tap downloads only the rows that have
                // arrived by then.
                this.activity.binding.fab.setOnClickListener(view -> downloadAll(view));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static String stringDecrypt(String s, int i) {
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            byte[] data = new byte[length];
            for (int j = 0; j < length; ++j) {
                final int pos = j * 2;
                final int high = "".indexOf(charArray[pos]) << 4;
                data[j] = (byte) ("".indexOf(charArray[pos + 1]) | high);
            }
            // Same decoding scheme with this class's own constants; for i = 73 the mask is 0x32.
            final byte mask = (byte) (i ^ 0x7B);
            byte b = (byte) (data[0] ^ 0x1A);
            data[0] = b;
            for (int k = 1; k < length; ++k) {
                b = (byte) (b ^ data[k] ^ mask);
                data[k] = b;
            }
            return new String(data, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
