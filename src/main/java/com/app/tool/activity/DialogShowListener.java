/*
 * Runs setup on an AlertDialog when it is shown, delegating to one of three owners picked by
 * selector. context is the owner and data carries the case-specific payload: a HashMap for
 * selectors 0 and 1, a DialogSeekbarBinding otherwise. Both are cast only when onShow fires, and
 * each helper gets both the stored dialog and the DialogInterface passed in.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogSeekbarBinding;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int selector;

    public final Object context;
    public final AlertDialog dialog;

    public final Object data;

    public DialogShowListener(Object context, AlertDialog dialog, Object data, int selector) {
        this.selector = selector;
        this.context = context;
        this.dialog = dialog;

        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (selector) {
            case 0:
                WallpaperHorizontalCallback.configureDialogButtons((WallpaperHorizontalCallback) context, dialog, (HashMap) data, dialogInterface);
                break;
            case 1:
                WallpaperTwoActivity$2.configureDialogButtons((WallpaperTwoActivity$2) context, dialog, (HashMap) data, dialogInterface);
                break;
            default:
                DrawActivity.bindSeekbarDialog((DrawActivity) context, dialog, (DialogSeekbarBinding) data, dialogInterface);
                break;
        }
    }
}
