/*
 * Routes a dialog click to one of three static handlers, each given the captured dialog, the
 * HashMap of parameters and the clicked view; the selector picks the handler and so fixes which
 * class the untyped target must be.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogMapListener implements View.OnClickListener {
    // Chooses which dialog action is forwarded to the target.
    public final int selector;
    public final Object target;
    public final AlertDialog dialog;
    public final HashMap params;

    public DialogMapListener(Object obj, AlertDialog alertDialog, HashMap map, int method) {
        this.selector = method;
        this.target = obj;
        this.dialog = alertDialog;
        this.params = map;
    }

    @Override
    public final void onClick(View view) {
        int method = this.selector;
        HashMap hashMap = this.params;
        AlertDialog dialog2 = this.dialog;
        Object obj = this.target;
        // 0 needs an AtlasParseActivity$4 target, 1 a WallpaperTwoActivity$1, and every other
        // value a ShortVideoTestActivity; a mismatched target throws ClassCastException on click.
        switch (method) {
            case 0:
                AtlasParseActivity$4.onDownloadClick((AtlasParseActivity$4) obj, dialog2, hashMap, view);
                break;
            case 1:
                WallpaperTwoActivity$1.copyLink((WallpaperTwoActivity$1) obj, dialog2, hashMap, view);
                break;
            default:
                ShortVideoTestActivity.onConfirmClick((ShortVideoTestActivity) obj, dialog2, hashMap, view);
                break;
        }
    }
}
