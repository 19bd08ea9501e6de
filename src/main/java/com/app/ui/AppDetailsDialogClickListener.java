/*
 * Packs a target, an AlertDialog and one untyped extra argument with an id, so that one
 * View.OnClickListener class can serve two dialogs. When a click arrives, onClick casts the fields
 * to the types that the chosen handler needs.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sniffer.SniffResult;

/** @noinspection ALL*/
public final class AppDetailsDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final AlertDialog dialog;
    public final Object param;

    public AppDetailsDialogClickListener(Object target, AlertDialog dialog, Object param, int id) {
        this.id = id;
        this.target = target;
        this.dialog = dialog;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                VideoSniffCallback.openInPlayer((VideoSniffCallback) target, dialog, (SniffResult) param, v);
                break;
            default:
                // Every id other than 0 ends up here. A target that is not an AppDetailsActivity,
                // or a param that is not a View, therefore fails with ClassCastException at click
                // time.
                AppDetailsActivity.dispatchOpenInBrowser((AppDetailsActivity) target, dialog, (View) param, v);
                break;
        }
    }
}
