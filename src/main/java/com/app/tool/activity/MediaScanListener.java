/*
 * Relays a media scanner completion to one of three activity handlers. Each handler gets the path
 * captured at construction as well as the path and Uri the scanner reports. Selectors 0 and 1 name
 * specific owners, and any other value casts to PictureSketchActivity.
 */
package com.app.tool.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体扫描完成监听适配器
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int selector;
    public final Object owner;
    /**
     * Kept apart from the scanner's own path argument, so the handler receives the path stored at
     * construction as well as the reported one.
     */
    public final String path;

    public MediaScanListener(Object o, String p, int s) {
        selector = s;
        owner = o;
        path = p;
    }

    @Override
    public final void onScanCompleted(String p, Uri u) {
        switch (selector) {
            case 0:
                ((PictureHideActivity.ProcessCallback) owner).onScanCompleted(path, p, u);
                break;
            case 1:
                ((PictureClarityActivity) owner).broadcastSavedImage(path, p, u);
                break;
            default:
                ((PictureSketchActivity) owner).onSaveFinished(path, p, u);
                break;
        }
    }
}
