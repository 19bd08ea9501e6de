/*
 * Dispatches a click, by kind, to a static handler that receives the owner, the sheet and the
 * clicked view.
 */
package com.app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;
    public final Object sheet;

    public BottomSheetClickListener(int kind, Object owner, Object sheet) {
        this.kind = kind;
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 casts the pair to VideoParseActivity$2 and dialog.SheetDialog, and any other kind
        // to MainActivity and BottomSheetDialog, so the constructor arguments must match the kind.
        switch (kind) {
            case 0: {
                VideoParseActivity$2.copyLink((VideoParseActivity$2) this.owner, (dialog.SheetDialog) this.sheet, view);
                break;
            }
            default: {
                MainActivity.openLinkSheetC((MainActivity) this.owner, (BottomSheetDialog) this.sheet, view);
                break;
            }
        }
    }
}
