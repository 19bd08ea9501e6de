/*
 * Forwards a dialog button press, with the index the framework reports, to one of three activities
 * chosen by mode.
 */
package com.app.tool.activity;

import android.content.DialogInterface;

import com.app.ui.base.BaseActivity;

public final class DialogButtonClickDispatcher implements DialogInterface.OnClickListener {
    public final int mode;

    public final BaseActivity activity;

    public DialogButtonClickDispatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // Mode 0 expects an AtlasParseActivity and 1 a PictureColorActivity; every other value,
        // negatives included, casts to ShortVideoTestActivity, so the stored activity must match
        // or the click throws ClassCastException.
        switch (mode) {
            case 0:
                ((AtlasParseActivity) activity).onDialogButtonClick(dialogInterface, index);
                break;
            case 1:
                PictureColorActivity.onDialogButtonClick((PictureColorActivity) activity, dialogInterface, index);
                break;
            default:
                ((ShortVideoTestActivity) activity).onModeSelected(dialogInterface, index);
                break;
        }
    }
}
