/*
 * Runs when an alert dialog is shown, forwarding to a static handler that receives both the stored
 * AlertDialog and the DialogInterface passed by the framework, plus the item map.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final DialogHelper.DialogActionListener outer;
    public final AlertDialog dialog;
    public final HashMap map;
    // Selects which handler the callback is forwarded to.
    public final int kind;

    public DialogShowListener2(DialogHelper.DialogActionListener outer, AlertDialog dialog, HashMap map, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 targets AvatarTwoActivity$1 and any other value WallpaperVerticalCallback, so the
        // outer listener must be of the type matching its kind.
        switch (kind) {
            case 0: AvatarTwoActivity$1.onDialogShow((AvatarTwoActivity$1) outer, dialog, map, dialogInterface); break;
            default: WallpaperVerticalCallback.onDialogShow((WallpaperVerticalCallback) outer, dialog, map, dialogInterface); break;
        }
    }
}
