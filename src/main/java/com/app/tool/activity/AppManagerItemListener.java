/*
 * Acts as both an adapter item-click listener and a window-insets listener for several screens.
 * Item clicks choose a handler by mode, while inset callbacks ignore mode and always go to
 * PictureHideActivity.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

public final class AppManagerItemListener implements BaseAdapter.OnItemClickListener, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final int mode;

    public final Object target;

    public AppManagerItemListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v, Object data, int position) {
        // Modes 0 and 1 expect HashMap item data; every other value, negatives included, goes to
        // AppManagerActivity and expects an AppInfo, so mismatched data throws ClassCastException.
        switch (mode) {
            case 0:
                SgameQueryActivity$1.showCopyChoiceDialog((SgameQueryActivity$1) target, v, (HashMap) data, position);
                break;
            case 1:
                WallpaperOneActivity$1.showCopyChoiceDialog((WallpaperOneActivity$1) target, v, (HashMap) data, position);
                break;
            default:
                AppManagerActivity.onItemClick((AppManagerActivity) target, v, (AppInfo) data, position);
                break;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        // Whatever the mode, the target must be a PictureHideActivity if this instance is
        // registered for insets; the helper's returned insets go straight back to the caller.
        return PictureHideActivity.applyWindowInsets((PictureHideActivity) target, view, windowInsetsCompat, initialPadding);
    }
}
