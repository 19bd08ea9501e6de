/*
 * Wraps one of two image-save calls as a Runnable: the constructor fixes a selector and an
 * activity, and run() casts that activity to the type the selector needs before calling it.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class ActivityRunnable2 implements Runnable {
    // Chooses which activity task runs.
    public final int selector;
    public final BaseActivity activity;

    public ActivityRunnable2(BaseActivity activityBase, int method) {
        this.selector = method;
        this.activity = activityBase;
    }

    @Override
    public final void run() {
        int method = this.selector;
        BaseActivity activity = this.activity;
        // Only 0 picks the grey-picture save; any other value, negatives included, needs a
        // PictureWaterActivity, or the cast throws ClassCastException.
        switch (method) {
            case 0:
                ((PictureGreyActivity) activity).saveImage();
                break;
            default:
                ((PictureWaterActivity) activity).saveImageFile();
                break;
        }
    }
}
