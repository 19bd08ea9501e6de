/*
 * Handles the response of the GET request sent by ExpressActivity.getVideoUrl. It first closes the
 * loading dialog. If the response contains a marker, Utils.JieQu cuts out one section, which is
 * split into pieces. Each piece gets its own thread that sends a follow-up GET, answered to an
 * ExpressRequestVideoCallback holding that piece. If the marker is missing, or anything throws,
 * the result panel is hidden with a transition and a toast is shown.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.UrlUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

class ExpressRequestCallback extends StringCallback {
    /**
     * Gives access to the screen's context and binding for the dialog, views and toasts.
     */
    final ExpressActivity activity;

    ExpressRequestCallback(ExpressActivity expressActivity) {
        this.activity = expressActivity;
    }

    /** Decodes an obfuscated string constant. */
    public static String stringDecrypt(String p_strDecrypt, int p_strKey) {
        try {
            int len = 31;
            int strLen = p_strDecrypt.length() / 2;
            char[] chars = p_strDecrypt.toCharArray();
            byte[] bytes = new byte[strLen];
            int off = len ^ p_strKey;
            for (int i = 0; i < strLen; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 101);
            for (int i = 1; i < strLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ off);
            }
            return new String(bytes, "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onResponse(String response, int id) {
        // Dismissed first so the dialog closes whichever branch follows.
        Utils.loadDialog.dismiss();
        try {
            if (response.contains(stringDecrypt("", 107))) {
                String JieQu = Utils.JieQu(this.activity.context, response, stringDecrypt("", 107), "");
                // One thread and one follow-up request are started per piece. Each successful
                // answer replaces the player URL and the button listeners, so the last success is
                // what stays shown.
                for (final String url : JieQu.split(stringDecrypt("", 107))) {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            requestVideoUrl(url);
                        }
                    }).start();
                }
                return;
            }
            // No marker means no result, so the panel is hidden again.
            TransitionManager.beginDelayedTransition(this.activity.binding.getRoot(), new AutoTransition());
            this.activity.binding.linear.setVisibility(View.INVISIBLE);
            Toast.makeText(this.activity.context, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            androidx.transition.TransitionManager.beginDelayedTransition(this.activity.binding.getRoot());
            this.activity.binding.linear.setVisibility(View.INVISIBLE);
            Toast.makeText(this.activity.context, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestVideoUrl(String url) {
        GetBuilder requestBuilder = new GetBuilder();
        // The follow-up address is a fixed prefix plus the piece with one substring removed,
        // encoded by UrlUtil.getUrl.
        requestBuilder.url = UrlUtil.getUrl(stringDecrypt("", 107) + url.replace(stringDecrypt("", 107), ""));
        requestBuilder.build().execute(new ExpressRequestVideoCallback(this, url));
    }

    @Override
    public void onError(Call httpCall, Exception exc, int id) {
        // On a failed request only the dialog is closed. The panel and the player keep their
        // earlier state.
        Utils.loadDialog.dismiss();
    }
}
