/*
 * Routes a dialog button click to one of three static handlers, passing on the dialog and
 * parameter map captured at construction together with the clicked view. The selector picks the
 * handler, and the target's runtime class must match that handler's cast.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogConfirmListener2 implements View.OnClickListener {
    // Chooses which dialog action is forwarded to the target.
    public final int selector;
    public final DialogHelper.DialogActionListener target;
    public final AlertDialog dialog;
    public final HashMap params;

    public DialogConfirmListener2(DialogHelper.DialogActionListener listener, AlertDialog dialog, HashMap map, int method) {
        this.selector = method;
        this.target = listener;
        this.dialog = dialog;
        this.params = map;
    }

    @Override
    public final void onClick(View view) {
        int method = this.selector;
        HashMap params = this.params;
        AlertDialog dialog2 = this.dialog;
        DialogHelper.DialogActionListener target = this.target;
        // 0 calls onDeleteClick, 1 calls downloadImage, and every other value calls
        // onConfirmClick; for example selector 5 with an AvatarDetailsActivity$1 target throws
        // ClassCastException at click time.
        switch (method) {
            case 0:
                AvatarDetailsActivity$1.onDeleteClick((AvatarDetailsActivity$1) target, dialog2, params, view);
                break;
            case 1:
                PictureBingActivity$2.downloadImage((PictureBingActivity$2) target, dialog2, params, view);
                break;
            default:
                ShortVideoTestActivity$3.onConfirmClick((ShortVideoTestActivity$3) target, dialog2, params, view);
                break;
        }
    }
}
