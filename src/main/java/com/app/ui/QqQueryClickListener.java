/*
 * Click listener that passes the stored QqBindingActivity and the clicked view to the static
 * onQueryClick on every click.
 */
package com.app.ui;

import android.view.View;

/** Query button of the number lookup: {@link QqBindingActivity#onQueryClick}. */
public final class QqQueryClickListener implements View.OnClickListener {
    /**
     * The activity is fixed at construction, so each listener serves only the screen it was built
     * for.
     */
    public final QqBindingActivity activity;
    public final int kind;

    public QqQueryClickListener(QqBindingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        QqBindingActivity.onQueryClick(activity, view);
    }
}
