/*
 * Click listener whose action is picked by an integer kind, with its untyped target cast to
 * whatever that kind expects.
 */
package com.app.utility.tool;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.MusicKgActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 throws UnsupportedOperationException; 1 needs an AlertDialog target for
        // Utils.dismissDialog; any other value needs a MusicKgActivity.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                Utils.dismissDialog((AlertDialog) this.target, view);
                return;
            default:
                MusicKgActivity.onViewClick((MusicKgActivity) this.target, view);
        }
    }
}
