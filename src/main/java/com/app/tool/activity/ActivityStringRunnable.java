/*
 * Delivers a string to an activity method when run: kind 0 goes to the colour-make save result and
 * any other kind to the watermark message display.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class ActivityStringRunnable implements Runnable {

    public final int kind;
    public final BaseActivity activity;
    public final String text;

    /**
     * The activity must be of the class that the kind selects, otherwise run throws
     * ClassCastException.
     */
    public ActivityStringRunnable(BaseActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String text = this.text;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0:
                ((PictureColorMakeActivity) activity).showSaveResult(text);
                return;
            default:
                ((PictureWaterActivity) activity).showMessage(text);
                return;
        }
    }
}
