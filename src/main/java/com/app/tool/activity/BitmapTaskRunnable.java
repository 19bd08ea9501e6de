package com.app.tool.activity;

import android.graphics.Bitmap;

public final class BitmapTaskRunnable implements Runnable {
    public final int mode;

    public final Object target;
    public final Object data;

    public BitmapTaskRunnable(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        // Mode 0 needs a PictureHideActivity with a Bitmap, and any other mode a
        // FolderCleanActivity with a String. Null data passes either cast.
        switch (mode) {
            case 0:
                ((PictureHideActivity) target).processBitmap((Bitmap) data);
                break;
            default:
                FolderCleanActivity.updateNowText((FolderCleanActivity) target, (String) data);
                break;
        }
    }
}
