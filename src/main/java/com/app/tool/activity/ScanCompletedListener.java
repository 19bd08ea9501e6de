/*
 * Receives the media scanner's completion callback and hands it to AvatarMakeActivity for selector
 * 0, or to WechatCoverActivity for other selectors. path is the value captured when the listener
 * was built, and it is passed alongside the scanner's own path and Uri.
 */
package com.app.tool.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.ui.base.BaseActivity;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int selector;

    public final BaseActivity activity;

    public final String path;

    public ScanCompletedListener(BaseActivity activity, String path, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri scannedUri) {
        switch (selector) {
            case 0:
                AvatarMakeActivity.scanCompleted((AvatarMakeActivity) activity, path, scannedPath, scannedUri);
                break;
            default:
                ((WechatCoverActivity) activity).notifyMediaScanned(path, scannedPath, scannedUri);
                break;
        }
    }
}
