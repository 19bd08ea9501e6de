/*
 * Runnable that, when run, hands a stored value to one of three activity methods chosen by kind:
 * an app info display for kind 0, a string message otherwise.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

public final class ActivityValueRunnable implements Runnable {
    public final BaseActivity activity;
    public final Object value;
    // Selects which handler the task is forwarded to.
    public final int    kind;

    public ActivityValueRunnable(BaseActivity activity, Object value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        // The value is cast per kind, to AppInfo for 0 and String for every other kind, so it must
        // match the kind the runnable was built with.
        switch (kind) {
            case 0: AppManagerActivity.showAppInfo((AppManagerActivity) activity, (AppInfo) value);break;
            case 1: ((PictureClarityActivity) activity).showSnackbar((String) value); break;
            default: ((PlacardActivity) activity).showMessage((String) value); break;
        }
    }
}
