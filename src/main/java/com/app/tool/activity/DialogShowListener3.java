/*
 * Runs when the dialog is shown and hands the stored owner, dialog and extra object to a setup
 * routine picked by the kind code. The extra object is typed only as Object here. Each branch
 * casts it to what its routine expects: a map, a binding or a string.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogEditsBinding;

import java.util.HashMap;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object state;
    public final AlertDialog dialog;
    public final Object mode;

    public DialogShowListener3(Object obj, AlertDialog alertDialog, Object obj2, int i) {
        this.kind = i;
        this.state = obj;
        this.dialog = alertDialog;
        this.mode = obj2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The casts happen here rather than in the constructor. A kind value that does not match
        // the owner and extra types surfaces as ClassCastException when the dialog appears, not
        // when the listener is built.
        switch (this.kind) {
            case 0:
                AvatarTwoActivity$2.setupDialogButtons((AvatarTwoActivity$2) this.state, this.dialog, (HashMap) this.mode, dialogInterface);
                break;
            case 1:
                LuckyWheelActivity.invokeSetupDialogButtons((LuckyWheelActivity) this.state, this.dialog, (DialogEditsBinding) this.mode, dialogInterface);
                break;
            default:
                SearchPictureActivity.bindSaveDialogButtons((SearchPictureActivity) this.state, this.dialog, (String) this.mode, dialogInterface);
        }
    }
}
