/*
 * Click listener that forwards every click, with the clicked view, to the static
 * AppDetailsActivity.dispatchBack for the stored target.
 */
package com.app.ui;

import android.view.View;

/** Back button of AppDetailsActivity; kind 0 is the only one the screen uses. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException unless target is an AppDetailsActivity, so build this
        // listener only with that activity.
        AppDetailsActivity.dispatchBack((AppDetailsActivity) target, view);
    }
}
