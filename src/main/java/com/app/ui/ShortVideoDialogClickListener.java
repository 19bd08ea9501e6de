/*
 * Sends a click, chosen by id, to a handler on the stored target together with the untyped param.
 * Id 0 calls downloadVideo on a ShortVideoParseResultCallback with a String param. Id 1 passes an
 * AlertDialog to AppDetailsActivity's permission-confirm handler, and other ids pass a
 * DialogInterface to MainActivity.openLinkDialogOne.
 */
package com.app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** @noinspection ALL*/
public final class ShortVideoDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object param;

    public ShortVideoDialogClickListener(int id, Object target, Object param) {
        this.id = id;
        this.target = target;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ((ShortVideoParseResultCallback) target).downloadVideo((String) param, v);
                break;
            case 1:
                AppDetailsActivity.dispatchPermissionConfirm((AppDetailsActivity) target, (AlertDialog) param, v);
                break;
            default:
                ((MainActivity) target).openLinkDialogOne((DialogInterface) param, v);
                break;
        }
    }
}
