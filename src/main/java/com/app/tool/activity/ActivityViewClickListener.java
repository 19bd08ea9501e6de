package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Widest click dispatcher, with fourteen branches. Target is typed Object because it may be an
 * activity, a $-named class, or, for selector 11, an ActivityResultLauncher.
 */
public final class ActivityViewClickListener implements View.OnClickListener {

    public final int selector;

    public final Object target;

    public ActivityViewClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AvatarTwoActivity$2.onClick((AvatarTwoActivity$2) target, view);
                break;
            case 1:
                PictureBingActivity$1.onClick((PictureBingActivity$1) target, view);
                break;
            case 2:
                SgameImageActivity$2.onOpenDownloads((SgameImageActivity$2) target, view);
                break;
            case 3:
                WallpaperSearchActivity$3.onClick((WallpaperSearchActivity$3) target, view);
                break;
            case 4:
                AtlasParseActivity.onClick((AtlasParseActivity) target, view);
                break;
            case 5:
                AvatarActivity.onClick((AvatarActivity) target, view);
                break;
            case 6:
                DayReadActivity.onBackClick((DayReadActivity) target, view);
                break;
            case 7:
                DrawActivity.onButtonClick((DrawActivity) target, view);
                break;
            case 8:
                LedActivity.onClick((LedActivity) target, view);
                break;
            case 9:
                LuckyWheelActivity.invokeSpinWheel((LuckyWheelActivity) target, view);
                break;
            case 10:
                PictureColorActivity.onClick((PictureColorActivity) target, view);
                break;
            // Target must be the launcher here, not PictureUrlActivity; passing the activity
            // throws ClassCastException on click.
            case 11:
                PictureUrlActivity.onPickClick((ActivityResultLauncher) target, view);
                break;
            case 12:
                PlacardActivity.onBackClick((PlacardActivity) target, view);
                break;
            // Selectors 13 and above, and any negative value, reach ScreenActivity.
            default:
                ScreenActivity.onScreenClick((ScreenActivity) target, view);
                break;
        }
    }
}
