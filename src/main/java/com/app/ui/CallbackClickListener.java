/*
 * Sends a click to one of four static handlers, picked by kind, casting the stored
 * KeyEvent.Callback to the view or activity that handler takes.
 */
package com.app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class CallbackClickListener implements View.OnClickListener {

    public final int kind;

    public final KeyEvent.Callback callback;

    public CallbackClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 2 each target an activity; every other kind, including negatives, reaches the
        // SearchView handler, and a callback of the wrong type throws ClassCastException.
        switch (kind) {
            default:
                SearchView.بﺙذن((SearchView) callback, view);
                return;
            case 2:
                VideoParseActivity.openProportionDrawer((VideoParseActivity) callback, view);
                return;
            case 1:
                QqBindingActivity.onQueryClick((QqBindingActivity) callback, view);
                return;
            case 0:
                AppDetailsActivity.goBack((AppDetailsActivity) callback, view);
        }
    }

}
