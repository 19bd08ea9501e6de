/*
 * Receives the media scanner's completion callback and routes it, by a mode fixed at construction,
 * to one of three static handlers along with the caller's path and the scanner's result.
 */
package com.app.utility.tool;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.tool.activity.BilibiliCoverActivity;
import com.app.tool.activity.IconMakerActivity;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    public final Context context;
    public final String path;

    public MediaScanCompletedListener(Context activity, int type, String url) {
        this.mode = type;
        this.context = activity;
        this.path = url;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Mode 0 takes any Context; 1 casts to BilibiliCoverActivity; any other value casts to
        // IconMakerActivity, so a mismatched context throws ClassCastException.
        switch (this.mode) {
            case 0:
                ItemOnClick.onMediaScanned(this.context, this.path, path, uri);
                return;
            case 1:
                BilibiliCoverActivity.scanCompleted((BilibiliCoverActivity) this.context, this.path, path, uri);
                return;
            default:
                IconMakerActivity.scanCompleted((IconMakerActivity) this.context, this.path, path, uri);
                return;
        }
    }
}
