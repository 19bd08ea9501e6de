/*
 * Binds a click on a view inside a dialog to a handler that also needs the dialog itself and a
 * payload captured when the listener was built.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.HashMap;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;
    public final AlertDialog dialog;
    public final Serializable data;

    public DialogButtonClickListener(Object target, AlertDialog dialog, Serializable data, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 pairs a PictureBingActivity$1 target with a HashMap payload; any other mode pairs
        // a SearchPictureActivity with a String. The handler gets the AlertDialog stored at
        // construction, not the clicked view, as its dialog.
        switch (mode) {
            case 0:
                PictureBingActivity$1.onDialogButtonClick((PictureBingActivity$1) target, dialog, (HashMap) data, v);
                break;
            default:
                SearchPictureActivity.copyLinkToClipboard((SearchPictureActivity) target, dialog, (String) data, v);
                break;
        }
    }
}
