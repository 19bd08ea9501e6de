/*
 * Wraps one of two static activity tasks as a Runnable, with the selector and activity fixed at
 * construction and read again on each run() call.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class ActivityTaskRunnable implements Runnable {
    // Chooses which activity task runs.
    public final int selector;
    public final BaseActivity activity;

    public ActivityTaskRunnable(BaseActivity activityBase, int onlyWhatever) {
        this.selector = onlyWhatever;
        this.activity = activityBase;
    }

    @Override
    public final void run() {
        int method = this.selector;
        BaseActivity activity = this.activity;
        // Selector 0 needs a DrawActivity; every other value needs a WechatCoverActivity,
        // otherwise the cast throws ClassCastException before any task runs.
        switch (method) {
            case 0:
                DrawActivity.prepareDraw((DrawActivity) activity);
                break;
            default:
                WechatCoverActivity.saveCoverImage((WechatCoverActivity) activity);
                break;
        }
    }
}
