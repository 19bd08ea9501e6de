/*
 * Click listener that passes the stored QqBindingActivity and the clicked view to the static
 * onNavigationClick on every click.
 */
package com.app.ui;

import android.view.View;

/** Toolbar back of the number lookup: {@link QqBindingActivity#onNavigationClick}. */
public final class QqNavigationClickListener implements View.OnClickListener {
    /**
     * The activity is fixed at construction, so each listener serves only the screen it was built
     * for.
     */
    public final QqBindingActivity activity;
    public final int kind;

    public QqNavigationClickListener(QqBindingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        QqBindingActivity.onNavigationClick(activity, view);
    }
}
