/*
 * Forwards a dialog view click to one of two handlers. The dialog and the data map captured at
 * creation are passed along with the click. Kind 0 goes to the picture item handler and any other
 * kind to the wallpaper download handler.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Callbacks.DialogActionListener listener;
    public final AlertDialog dialog;
    public final HashMap map;

    /**
     * All four values are captured once, so every click hands the same dialog and map instances to
     * the handler.
     */
    public DialogClickListener(Callbacks.DialogActionListener listener, AlertDialog dialog, HashMap map, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HashMap map = this.map;
        AlertDialog dialog = this.dialog;
        Callbacks.DialogActionListener listener = this.listener;
        switch (kind) {
            case 0:
                PictureBingActivity$1.onDialogItemClick((PictureBingActivity$1) listener, dialog, map, view);
                return;
            default:
                WallpaperTwoActivity$3.downloadWallpaper((WallpaperTwoActivity$3) listener, dialog, map, view);
                return;
        }
    }
}
