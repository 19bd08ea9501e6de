/*
 * Routes a view click to one of three handlers, chosen by the integer code fixed at construction.
 * It passes along the stored owner object, dialog and map. The constructor sets all four fields
 * and onClick only reads them, so an instance always forwards to the same handler.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object mode;
    public final AlertDialog dialog;
    public final HashMap state;

    public DialogClickListener4(Object obj, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.kind = i;
        this.mode = obj;
        this.dialog = alertDialog;
        this.state = hashMap;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = this.state;
        AlertDialog alertDialog = this.dialog;
        Object object = this.mode;
        // Codes 0 and 1 select their own handlers, and any other value, negatives included, takes
        // the default branch. The owner object must be of the class that branch casts to, or the
        // click throws ClassCastException.
        switch (this.kind) {
            case 0:
                PictureBingActivity$2.onDialogButtonClick((PictureBingActivity$2) object, alertDialog, hashMap, view);
                break;
            case 1:
                WallpaperTwoActivity$1.downloadWallpaper((WallpaperTwoActivity$1) object, alertDialog, hashMap, view);
                break;
            default:
                ShortVideoTestActivity.onDialogButtonClick((ShortVideoTestActivity) object, alertDialog, hashMap, view);
        }
    }
}
