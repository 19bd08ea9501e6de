/*
 * Receives the answer to one follow-up request started by ExpressRequestCallback and, on success,
 * shows that video on the screen. The answer is moved to the main thread. When its first element
 * contains a marker, the result panel is revealed, the player is pointed at an address built from
 * the stored piece and started, and both buttons are rebound to this piece. One button copies an
 * address built from the piece to the clipboard. The other queues an Aria download into a folder
 * named with the app name and the current time, then offers a snackbar link to DownActivity.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.ui.DownActivity;
import com.app.ui.DownloadTaskHelper;
import com.app.ui.R;
import com.app.xx1rjk33.utils.FileUtil;
import com.app.xx1rjk33.utils.TypeCallback;
import com.app.xx1rjk33.utils.UrlUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

class ExpressRequestVideoCallback extends TypeCallback {
    /**
     * Reaches the activity through callback.activity for its context, binding and strings.
     */
    final ExpressRequestCallback callback;
    /**
     * The piece this request was made for, kept so showVideo and the buttons use the same address.
     */
    final String url;

    ExpressRequestVideoCallback(ExpressRequestCallback requestCallback, String url) {
        this.callback = requestCallback;
        this.url = url;
    }

    /** Decodes an obfuscated string constant. */
    public static String stringDecrypt(String p_strDecrypt, int p_strKey) {
        try {
            int len = 0;
            int strLen = p_strDecrypt.length() / 2;
            char[] chars = p_strDecrypt.toCharArray();
            byte[] bytes = new byte[strLen];
            int off = len ^ p_strKey;
            for (int i = 0; i < strLen; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 61);
            for (int i = 1; i < strLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ off);
            }
            return new String(bytes, "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    /**
     * The answer may arrive off the main thread, and the views can only be changed there.
     */
    @Override
    @SuppressLint({""})
    public void onResponse(final String[] results, int id) {
        ((Activity) this.callback.activity.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                showVideo(results, url);
            }
        });
    }

    /**
     * Failures are ignored, so the panel keeps whatever an earlier answer set.
     */
    @Override
    public void onError(Call httpCall, Exception exc, int id) {
    }

    private void showVideo(String[] results, String videoUrl) {
        // Only an answer whose first element contains the marker is shown. Any other answer leaves
        // the screen unchanged.
        if (results[0].contains(stringDecrypt("", 6))) {
            androidx.transition.TransitionManager.beginDelayedTransition(this.callback.activity.binding.getRoot());
            this.callback.activity.binding.linear.setVisibility(View.VISIBLE);
            Toast.makeText(this.callback.activity.context, stringDecrypt("", 6), Toast.LENGTH_SHORT).show();
            // The playback address is a fixed prefix plus the piece with one substring removed,
            // encoded by UrlUtil.getUrl.
            this.callback.activity.binding.videoview.setUrl(UrlUtil.getUrl(stringDecrypt("", 6) + videoUrl.replace(stringDecrypt("", 6), "")));
            this.callback.activity.binding.videoview.start();
            // The listeners are replaced on every success and capture videoUrl, so the buttons
            // always act on the most recently shown video.
            this.callback.activity.binding.button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    copyUrl(videoUrl, view);
                }
            });
            this.callback.activity.binding.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    download(videoUrl, view);
                }
            });
        }
    }

    /**
     * The prefix plus the whole piece, encoded, goes to the clipboard under a label. Any failure
     * is printed and no toast appears.
     */
    private void copyUrl(String videoUrl, View view) {
        try {
            ((ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 6))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 6), UrlUtil.getUrl(stringDecrypt("", 6) + videoUrl)));
            Toast.makeText(this.callback.activity.context, stringDecrypt("", 6), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an Aria download from the same address used for playback, without Aria's permission
     * and path-in-use checks, and with an extra field attached.
     */
    private void download(String videoUrl, View view) {
        HttpBuilderTarget target = Aria.download(this.callback.activity.context).load(UrlUtil.getUrl(stringDecrypt("", 6) + videoUrl.replace(stringDecrypt("", 6), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 6));
        // Folder path: external storage directory, a separator, the app name, a separator, then
        // the current time in a fixed format. DownloadTaskHelper receives this path together with
        // a further string and the target.
        DownloadTaskHelper.appendPathAndCreate(new StringBuilder().append(FileUtil.getExternalStorageDir()).append(stringDecrypt("", 6)).append(this.callback.activity.getString(R.string.app_name)).append(stringDecrypt("", 6)).append(new SimpleDateFormat(stringDecrypt("", 6)).format(new Date())), stringDecrypt("", 6), target);
        Snackbar snackbar = Snackbar.make(this.callback.activity.binding.getRoot(), stringDecrypt("", 6), Snackbar.LENGTH_LONG);
        snackbar.setAction(stringDecrypt("", 6), new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                openDownloads(view2);
            }
        });
        snackbar.show();
    }

    /**
     * Opens the download list from the snackbar action.
     */
    private void openDownloads(View view) {
        this.callback.activity.startActivity(new Intent(this.callback.activity.context, DownActivity.class));
    }
}
