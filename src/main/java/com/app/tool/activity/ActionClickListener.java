package com.app.tool.activity;

import android.view.View;

/**
 * Shared click listener. The selector picks which screen's handler runs, and target is cast to
 * that screen's type on every click, so a mismatched pair fails with ClassCastException only when
 * the view is tapped.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int selector;

    public final Object target;

    public ActionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AppSearchActivity$3.onClick((AppSearchActivity$3) target, view);
                break;
            case 1:
                StickerSearchActivity$2.openDownloads((StickerSearchActivity$2) target, view);
                break;
            case 2:
                CameraWallActivity.onRequestClick((CameraWallActivity) target, view);
                break;
            case 3:
                DrawActivity.onClick((DrawActivity) target, view);
                break;
            case 4:
                FontSizeActivity.onBackClick((FontSizeActivity) target, view);
                break;
            case 5:
                LanzouUrlActivity.onClick((LanzouUrlActivity) target, view);
                break;
            case 6:
                PictureUrlActivity.onNavigateBack((PictureUrlActivity) target, view);
                break;
            case 7:
                RubbishActivity.onPasteClick((RubbishActivity) target, view);
                break;
            // Every selector outside 0–7, including negative values, falls through to this
            // handler.
            default:
                ShortVideoTestActivity.onClick((ShortVideoTestActivity) target, view);
                break;
        }
    }
}
