/*
 * Sends a click to a static handler on one of three activities, picked by the kind fixed at
 * construction.
 */
package com.app.ui;

import android.view.View;

import com.app.ui.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;

    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is cast to the type each kind expects, so a mismatched pair throws
        // ClassCastException on click; kinds other than 0 and 1 take the default branch.
        switch (kind) {
            default: {
                VideoParseActivity.openSpeedDrawer((VideoParseActivity) activity, view);
                return;
            }
            case 1: {
                QqBindingActivity.onNavigationClick((QqBindingActivity) activity, view);
                return;
            }
            case 0: {
                GameActivity.onToolbarBack((GameActivity) activity, view);
            }
        }
    }
}
