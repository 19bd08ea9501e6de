package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * Forwards a dialog button click to one of three handlers. The dialog, the params map and the
 * clicked view are passed through unchanged.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    // Chooses which dialog action is forwarded to the target.
    public final int selector;
    public final com.zhy.http.okhttp.callback.StringCallback target;
    public final AlertDialog dialog;
    public final HashMap params;

    public DialogClickListener2(com.zhy.http.okhttp.callback.StringCallback listener, AlertDialog dialog, HashMap params, int method) {
        this.selector = method;
        this.target = listener;
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        int method = this.selector;
        HashMap params = this.params;
        AlertDialog dialog = this.dialog;
        com.zhy.http.okhttp.callback.StringCallback target = this.target;
        // 0 and 1 pick fixed handlers. Every other value, negatives included, falls to the
        // default, so the target must then be a WallpaperHorizontalCallback or the cast throws
        // ClassCastException.
        switch (method) {
            case 0:
                missing("AvatarTwoActivity$2 is an anonymous class inside AvatarTwoActivity");
                break;
            case 1:
                SgameSkinListCallback.onDownloadClick((SgameSkinListCallback) target, dialog, params, view);
                break;
            default:
                WallpaperHorizontalCallback.onOpenClick((WallpaperHorizontalCallback) target, dialog, params, view);
                break;
        }
    }

    /** A case whose target is not in the tree: it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
