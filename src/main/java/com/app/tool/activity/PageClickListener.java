package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Page click forwarder. Target is an activity for every kind except 4.
 */
public final class PageClickListener implements View.OnClickListener {
    public final Object target;
    // Selects which handler the click is forwarded to.
    public final int  kind;

    public PageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Unlisted kinds, including values above 7, go to the wallpaper handler.
        switch (kind) {
            case 0: DrawActivity.onPageClick((DrawActivity) target, view); break;
            case 1: FontSizeActivity.onPageClick((FontSizeActivity) target, view); break;
            case 2: IdCardActivity.onPageClick((IdCardActivity) target, view); break;
            case 3: LedActivity.onPageClick((LedActivity) target, view); break;
            // Kind 4 takes an ActivityResultLauncher as target and calls a launch handler rather
            // than a page handler.
            case 4: PictureGreyActivity.onLaunchClick((ActivityResultLauncher) target, view); break;
            case 5: PictureUrlActivity.onPageClick((PictureUrlActivity) target, view); break;
            case 6: PlacardActivity.onPageClick((PlacardActivity) target, view); break;
            case 7: TextReplaceActivity.onPageClick((TextReplaceActivity) target, view); break;
            default: WallpaperTwoActivity.onPageClick((WallpaperTwoActivity) target, view); break;
        }
    }
}
