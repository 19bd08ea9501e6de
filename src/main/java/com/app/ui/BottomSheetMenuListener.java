/*
 * Built like the copy-link sheet listener, but routes kind 0 to openInBrowser and other kinds to
 * openLinkSheetB, each given the owner, sheet and view.
 */
package com.app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetMenuListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;
    public final Object sheet;

    public BottomSheetMenuListener(int kind, Object owner, Object sheet) {
        this.kind = kind;
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 expects a VideoParseActivity$2 and a dialog.SheetDialog, and anything else
        // expects a MainActivity and a BottomSheetDialog.
        switch (kind) {
            case 0: {
                VideoParseActivity$2.openInBrowser((VideoParseActivity$2) this.owner, (dialog.SheetDialog) this.sheet, view);
                break;
            }
            default: {
                MainActivity.openLinkSheetB((MainActivity) this.owner, (BottomSheetDialog) this.sheet, view);
                break;
            }
        }
    }
}
