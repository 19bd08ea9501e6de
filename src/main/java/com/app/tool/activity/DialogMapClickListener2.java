/*
 * Forwards a click to one of two handlers, selected by the type code stored at construction,
 * together with the callback, dialog and map it was built with.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogMapClickListener2 implements View.OnClickListener {
    public final int type;
    public final DialogHelper.DialogCallback state;
    public final AlertDialog mode;
    public final HashMap kind;

    public DialogMapClickListener2(DialogHelper.DialogCallback dialogCallback, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.state = dialogCallback;
        this.mode = alertDialog;
        this.kind = hashMap;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = this.kind;
        AlertDialog alertDialog = this.mode;
        DialogHelper.DialogCallback dialogCallback = this.state;
        // Only 0 selects the first handler. Every other code, not just 1, falls to the default
        // branch, so the callback must then be castable to that branch's class.
        switch (this.type) {
            case 0:
                AvatarDetailsActivity$1.onMapButtonClick((AvatarDetailsActivity$1) dialogCallback, alertDialog, hashMap, view);
                break;
            default:
                ShortVideoTestActivity$3.onMapButtonClick((ShortVideoTestActivity$3) dialogCallback, alertDialog, hashMap, view);
        }
    }
}
