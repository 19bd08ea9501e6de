/*
 * Packages a task of one of three activities as a Runnable: selector picks which activity's task
 * runs, and activity is cast to that type only when run is called. Any selector other than 0 or 1
 * runs the ShortVideoTestActivity task, so the activity must match.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

public final class ActivityRunnable implements Runnable {

    public final int selector;

    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                AppManagerActivity.runTask((AppManagerActivity) activity);
                break;
            case 1:
                AvatarMakeActivity.runTask((AvatarMakeActivity) activity);
                break;
            default:
                ((ShortVideoTestActivity) activity).startMultiTask();
                break;
        }
    }
}
