/*
 * On a click, hands the stored target, AlertDialog, payload and clicked view to one of two static
 * handlers chosen by id. Id 0 needs a BrowserActivity$1 target and a String payload. Any other id
 * needs a VideoParseBrowserActivity$3 target and a VideoSource payload.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import source.VideoSource;

/** @noinspection ALL*/
public final class BrowserDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final AlertDialog dialog;
    /**
     * The field is untyped so that it can hold either a String or a VideoSource, and it is cast
     * only when the click arrives.
     */
    public final Object param;

    public BrowserDialogClickListener(Object target, AlertDialog dialog, Object param, int id) {
        this.id = id;
        this.target = target;
        this.dialog = dialog;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                BrowserActivity$1.copyLinkToClipboard((BrowserActivity$1) target, dialog, (String) param, v);
                break;
            default:
                VideoParseBrowserActivity$3.onSourceSelected((VideoParseBrowserActivity$3) target, dialog, (VideoSource) param, v);
                break;
        }
    }
}
