/*
 * Routes a dialog click to one of two StringCallback-based listeners, passing the AlertDialog and
 * HashMap stored at construction plus the clicked view. Selector 0 casts to the AtlasParseActivity
 * confirm listener. Every other value casts to the WallpaperTwoActivity link listener and copies
 * the link.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * 对话框确认监听器适配器
 */
public final class DialogConfirmListener implements android.view.View.OnClickListener {
    public final int selector;
    /**
     * Declared as StringCallback, but it must be the subclass that matches the selector, or the
     * cast in onClick throws ClassCastException.
     */
    public final com.zhy.http.okhttp.callback.StringCallback target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.util.HashMap map;

    public DialogConfirmListener(com.zhy.http.okhttp.callback.StringCallback listener, AlertDialog alertDialog, HashMap data, int index) {
        selector = index;
        target = listener;
        dialog = alertDialog;
        map = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity.ConfirmDialogListener) target).onConfirmClick(dialog, map, view);
                break;
            default:
                ((WallpaperTwoActivity.LinkDialogListener) target).copyLink(dialog, map, view);
                break;
        }
    }
}
