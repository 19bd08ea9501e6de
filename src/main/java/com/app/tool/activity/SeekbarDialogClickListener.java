/*
 * Dispatches a dialog button click to a download or confirm routine, passing the dialog and a
 * payload fixed at construction. Unlike the Serializable payload in the sibling dialog listeners,
 * data here is a plain Object so it can also carry a view binding.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.databinding.DialogSeekbarBinding;

import java.util.HashMap;

public final class SeekbarDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;
    public final AlertDialog dialog;
    /**
     * Holds a HashMap for modes 0 through 3 and a DialogSeekbarBinding otherwise; the cast happens
     * only on click, so a mismatch stays hidden until then.
     */
    public final Object data;

    public SeekbarDialogClickListener(Object target, AlertDialog dialog, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs an AtlasParseActivity$5, 1 an AvatarTwoActivity$1, 2 a
        // WallpaperVerticalCallback and 3 a WallpaperTwoActivity$2. Any other value reaches
        // DrawActivity with a binding.
        switch (mode) {
            case 0:
                AtlasParseActivity$5.onDialogButtonClick((AtlasParseActivity$5) target, dialog, (HashMap) data, v);
                break;
            case 1:
                AvatarTwoActivity$1.downloadAvatar((AvatarTwoActivity$1) target, dialog, (HashMap) data, v);
                break;
            case 2:
                WallpaperVerticalCallback.downloadWallpaper((WallpaperVerticalCallback) target, dialog, (HashMap) data, v);
                break;
            case 3:
                WallpaperTwoActivity$2.downloadWallpaper((WallpaperTwoActivity$2) target, dialog, (HashMap) data, v);
                break;
            default:
                // A null data value passes this cast and reaches onSeekbarConfirm as null, the
                // same as in the HashMap branches above.
                DrawActivity.onSeekbarConfirm((DrawActivity) target, dialog, (DialogSeekbarBinding) data, v);
                break;
        }
    }
}
