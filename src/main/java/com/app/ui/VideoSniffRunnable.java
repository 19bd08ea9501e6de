/*
 * Dispatches a click by kind to one of three targets, casting two stored objects to the types that
 * target needs.
 */
package com.app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.tool.adapter.HomeTwoAdapter;
import com.google.android.material.chip.Chip;

public final class VideoSniffRunnable implements View.OnClickListener {
    public final int kind;

    public VideoSniffRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object secondValue = second;
        Object firstValue = first;
        // Kind 0 expects an AppDetailsActivity and AlertDialog, kind 1 a MainActivity and
        // DialogInterface, and any other kind a HomeTwoAdapter and Chip; wrong types throw
        // ClassCastException.
        switch (kind) {
            default:
                HomeTwoAdapter.onChipClicked((HomeTwoAdapter) firstValue, (Chip) secondValue, view);
                return;
            case 1:
                ((MainActivity) firstValue).openLinkDialogThree((DialogInterface) secondValue, view);
                return;
            case 0:
                AppDetailsActivity.dispatchCopyLink((AppDetailsActivity) firstValue, (AlertDialog) secondValue, view);
        }
    }

    public final Object first;

    public final Object second;

}
