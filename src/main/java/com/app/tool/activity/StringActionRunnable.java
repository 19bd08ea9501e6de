/*
 * Runnable that delivers a stored text to a result display on the drawing screen for kind 0, or on
 * the WechatCoverActivity screen for any other kind.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class StringActionRunnable implements Runnable {
    public final BaseActivity activity;
    public final String       text;
    // Selects which handler the task is forwarded to.
    public final int          kind;

    public StringActionRunnable(BaseActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        // The activity is cast here, so the instance passed in must match its kind.
        switch (kind) {
            case 0: ((DrawActivity) activity).showSaveResult(text); break;
            default: ((WechatCoverActivity) activity).showSavedPath(text); break;
        }
    }
}
