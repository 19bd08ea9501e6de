/*
 * Receives the media scanner's completion callback. It passes the scanned path and URI, plus the
 * string stored at construction, back to the activity held in the mode field, cast to the class
 * the kind code selects.
 */
package com.app.tool.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.ui.base.BaseActivity;

public final class MediaScanListener2
implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final BaseActivity mode;
    public final String type;

    public MediaScanListener2(BaseActivity baseActivity, String str, int i) {
        this.kind = i;
        this.mode = baseActivity;
        this.type = str;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The branches pass arguments in different orders. The stored string comes first for kind
        // 0 and second in the default branch, after the path.
        switch (this.kind) {
            case 0:
                ((DrawActivity) this.mode).onMediaScanned(this.type, path, uri);
                break;
            default:
                ((PictureWaterActivity) this.mode).imageScanned(path, this.type, uri);
        }
    }
}
