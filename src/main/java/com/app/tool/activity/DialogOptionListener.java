/*
 * Hands a dialog option click to one of three StringCallback-derived listeners, with the dialog
 * and HashMap captured when the listener was built. The selector decides the cast. Selector 0 is
 * the AvatarDetailsActivity item listener, 1 is the PictureBingActivity option listener, and any
 * other value is the WallpaperTwoActivity listener that opens a browser.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * 对话框选项监听器适配器
 */
public final class DialogOptionListener implements android.view.View.OnClickListener {
    /**
     * Not checked at construction; an out-of-range value is not rejected and takes the default
     * branch.
     */
    public final int selector;
    public final com.zhy.http.okhttp.callback.StringCallback target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.util.HashMap map;

    public DialogOptionListener(com.zhy.http.okhttp.callback.StringCallback listener, AlertDialog alertDialog, HashMap data, int index) {
        selector = index;
        target = listener;
        dialog = alertDialog;
        map = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((AvatarDetailsActivity.ItemDialogListener) target).onOptionClick(dialog, map, view);
                break;
            case 1:
                ((PictureBingActivity.OptionDialogListener) target).onOptionSelected(dialog, map, view);
                break;
            default:
                ((WallpaperTwoActivity.BrowserDialogListener) target).openInBrowser(dialog, map, view);
                break;
        }
    }
}
