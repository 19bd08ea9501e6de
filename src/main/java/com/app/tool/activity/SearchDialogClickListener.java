/*
 * Handles clicks on buttons inside a shown AlertDialog, passing the captured dialog and payload to
 * one of five handlers selected by mode. The payload is kept as Serializable so one field can
 * carry either a HashMap or a String.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.HashMap;

public final class SearchDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;
    public final AlertDialog dialog;
    public final Serializable data;

    public SearchDialogClickListener(Object target, AlertDialog dialog, Serializable data, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 each need a different target type with a HashMap payload; any value outside
        // 0–3, negatives included, needs a SearchPictureActivity and a String, so a HashMap there
        // throws ClassCastException.
        switch (mode) {
            case 0:
                AtlasParseActivity$4.onDialogButtonClick((AtlasParseActivity$4) target, dialog, (HashMap) data, v);
                break;
            case 1:
                AvatarTwoActivity$1.onDialogButtonClick((AvatarTwoActivity$1) target, dialog, (HashMap) data, v);
                break;
            case 2:
                WallpaperVerticalCallback.onDialogButtonClick((WallpaperVerticalCallback) target, dialog, (HashMap) data, v);
                break;
            case 3:
                // Modes 2 and 3 take the same payload type but different target classes,
                // WallpaperVerticalCallback and WallpaperTwoActivity$2, so the two are not
                // interchangeable.
                WallpaperTwoActivity$2.openInBrowser((WallpaperTwoActivity$2) target, dialog, (HashMap) data, v);
                break;
            default:
                SearchPictureActivity.copyMessageToClipboard((SearchPictureActivity) target, dialog, (String) data, v);
                break;
        }
    }
}
