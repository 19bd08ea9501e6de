/*
 * Forwards a click inside a dialog to the activity that built it, picking the handler by kind and
 * passing the stored dialog and the clicked view.
 */
package com.app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.base.BaseActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public final BaseActivity activity;
    public final DialogInterface dialog;

    public DialogClickListener(BaseActivity activity, DialogInterface dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 needs an AppDetailsActivity and an AlertDialog, and any other kind needs a
        // MainActivity, whose handler takes the plain DialogInterface.
        switch (kind) {
            case 0: {
                AppDetailsActivity.dispatchOpenExternal((AppDetailsActivity) this.activity, (AlertDialog) this.dialog, view);
                break;
            }
            default: {
                ((MainActivity) this.activity).openLinkDialogTwo(this.dialog, view);
                break;
            }
        }
    }
}
