/*
 * Forwards a dialog button click to one of two listeners typed as OkHttp StringCallback
 * subclasses. The dialog and a HashMap captured at construction go along with the view. Selector 0
 * picks the AvatarTwoActivity download listener; any other value picks the SgameImageActivity copy
 * listener.
 */
package com.app.tool.activity;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * 对话框按钮点击监听器适配器
 */
public final class DialogButtonListener implements android.view.View.OnClickListener {
    public final int selector;
    public final com.zhy.http.okhttp.callback.StringCallback target;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Handed unchanged to the handler on every click, so the handler sees the map's contents at
     * click time.
     */
    public final java.util.HashMap map;

    public DialogButtonListener(com.zhy.http.okhttp.callback.StringCallback listener, AlertDialog alertDialog, HashMap data, int index) {
        selector = index;
        target = listener;
        dialog = alertDialog;
        map = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((AvatarTwoActivity.DownloadDialogListener) target).onDownloadClick(dialog, map, view);
                break;
            default:
                ((SgameImageActivity.CopyDialogListener) target).onCopyClick(dialog, map, view);
                break;
        }
    }
}
