/*
 * Once a dialog is shown, hands the activity, the dialog and one serializable payload to a
 * screen-specific setup routine selected by mode.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class BaseDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final Serializable data;

    public BaseDialogShowListener(BaseActivity activity, AlertDialog dialog, Serializable data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Mode 0 needs a SearchPictureActivity with a String payload; any other mode needs a
        // ShortVideoTestActivity with a HashMap. The constructor's dialog is forwarded along with
        // the interface the framework supplies.
        switch (mode) {
            case 0:
                SearchPictureActivity.bindDialogButtons((SearchPictureActivity) activity, dialog, (String) data, dialogInterface);
                break;
            default:
                ShortVideoTestActivity.configureDialogButtons((ShortVideoTestActivity) activity, dialog, (HashMap) data, dialogInterface);
                break;
        }
    }
}
