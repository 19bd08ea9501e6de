/*
 * Forwards a View click to one of three static handlers, picked by the code given at construction,
 * and passes the stored target cast to the type that handler needs.
 */
package com.app.media.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FourThreeClickListener implements View.OnClickListener {
    /**
     * 0 selects the bottom-sheet dialog handler, 1 the FourFragment downloads handler, and any
     * other value the ThreeFragment share handler.
     */
    public final int type;
    public final Object target;

    public FourThreeClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type selects which screen handles the click
        switch (type) {
            case 0:
                MusicTwoDialogCallback.onDialogClick((BottomSheetDialog) target, view);
                break;
            case 1:
                FourFragment.openDownloads((FourFragment) target, view);
                break;
            default:
                ThreeFragment.onShareClick((ThreeFragment) target, view);
                break;
        }
    }
}
