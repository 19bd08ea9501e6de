/*
 * Carries two untyped values and casts them by kind when run. Kind 0 sends response text to the
 * brains screen, kind 1 a video request to the express screen, kind 2 a bitmap to the picture hide
 * job, and any other kind appends a log line on the folder clean screen.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object secondValue = second;
        // Type mismatches between kind and values surface only when the task runs, not when it is
        // created.
        Object firstValue = first;
        switch (kind) {
            case 0:
                BrainsActivity$1.applyResponse((BrainsActivity$1) firstValue, (String) secondValue);
                return;
            case 1:
                ExpressActivity$5.requestVideo((ExpressActivity$5) firstValue, (String) secondValue);
                return;
            case 2:
                PictureHideJob.handleBitmap((PictureHideJob) firstValue, (Bitmap) secondValue);
                return;
            default:
                FolderCleanActivity.appendLog((FolderCleanActivity) firstValue, (String) secondValue);
                return;
        }
    }
}
