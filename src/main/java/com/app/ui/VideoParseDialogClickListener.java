/*
 * Implements the dialog click interface rather than the view one, so it receives the dialog and
 * the position of the clicked item. For any id other than 0, it passes both to chooseVideoSource,
 * with the stored activity cast to VideoParseBrowserActivity.
 */
package com.app.ui;

import android.content.DialogInterface;

import com.app.ui.base.BaseActivity;

/** @noinspection ALL*/
public final class VideoParseDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final BaseActivity target;

    public VideoParseDialogClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        switch (id) {
            case 0:
                throw new UnsupportedOperationException("VideoParseActivity.onApiSelected is inline in VideoParseActivity.onOptionsItemSelected");
            default:
                VideoParseBrowserActivity.chooseVideoSource((VideoParseBrowserActivity) target, dialog, position);
                break;
        }
    }
}
