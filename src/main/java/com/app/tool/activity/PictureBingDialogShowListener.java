/*
 * Finishes a dialog's button setup once it is shown, calling back into the HTTP StringCallback
 * that owns it. The target is typed as StringCallback but cast to a concrete subclass chosen by
 * mode.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class PictureBingDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final com.zhy.http.okhttp.callback.StringCallback target;
    public final AlertDialog dialog;
    public final HashMap map;

    public PictureBingDialogShowListener(com.zhy.http.okhttp.callback.StringCallback target, AlertDialog dialog, HashMap map, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Mode 0 expects a PictureBingActivity$2 and any other value a ShortVideoTestActivity$3;
        // both receive the stored dialog and map alongside the shown interface.
        switch (mode) {
            case 0:
                PictureBingActivity$2.bindDialogButtons((PictureBingActivity$2) target, dialog, map, dialogInterface);
                break;
            default:
                ShortVideoTestActivity$3.configureDialogButtons((ShortVideoTestActivity$3) target, dialog, map, dialogInterface);
                break;
        }
    }
}
