/*
 * Forwards a click, by kind, to a handler on the single stored target: an AlertDialog for 0, a
 * DownActivity for 1 and a SearchActivity for any other kind.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BrowserActivity.dismissDialog((AlertDialog) this.target, view);
                break;
            }
            case 1: {
                ((DownActivity) this.target).showSwitchLayout(view);
                break;
            }
            default: {
                // Kind 1 calls the instance method directly, but this branch goes through a static
                // helper that takes the activity.
                SearchActivity.invokeShowSwitchPanel((SearchActivity) this.target, view);
                break;
            }
        }
    }
}
