/*
 * Forwards MaterialButtonToggleGroup check changes, with the button id and its new checked state,
 * to ProtractorActivity or WallpaperTwoActivity.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int mode;
    public final BaseActivity activity;

    public ToggleGroupCheckListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(
            MaterialButtonToggleGroup materialButtonToggleGroup,
            int checkedId,
            boolean isChecked
    ) {
        // Mode 0 selects the protractor handler; every other value goes to the wallpaper view-mode
        // handler. The callback fires for both checking and unchecking, so handlers get isChecked
        // to tell them apart.
        switch (mode) {
            case 0:
                ProtractorActivity.toggleChecked((ProtractorActivity) activity, materialButtonToggleGroup, checkedId, isChecked);
                break;
            default:
                WallpaperTwoActivity.onViewModeChecked((WallpaperTwoActivity) activity, materialButtonToggleGroup, checkedId, isChecked);
                break;
        }
    }
}
