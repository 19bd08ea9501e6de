/*
 * Dispatches view clicks to handlers on many screens and helper objects, indexed by selector.
 * Target is typed Object because it may be an activity, a callback object or an
 * ActivityResultLauncher. Each case casts target to the type it needs, so the pair given to the
 * constructor must match, or the click throws ClassCastException.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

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
                missing("AvatarTwoActivity$2 is an anonymous class inside AvatarTwoActivity");
                break;
            case 1:
                missing("PictureBingActivity$1 is not in the tree");
                break;
            case 2:
                // Several cases go through static helpers that take the target as their first
                // argument instead of calling an instance method on it.
                SgameSkinListCallback.onOpenDownloads((SgameSkinListCallback) target, view);
                break;
            case 3:
                WallpaperHorizontalCallback.onClick((WallpaperHorizontalCallback) target, view);
                break;
            case 4:
                ((AtlasParseActivity) target).onClick(view);
                break;
            case 5:
                ((AvatarActivity) target).goBack(view);
                break;
            case 6:
                missing("DayReadActivity.onBackClick is not in the tree");
                break;
            case 7:
                missing("DrawActivity.onButtonClick is not in the tree");
                break;
            case 8:
                missing("LedActivity.onClick is not in the tree");
                break;
            case 9:
                ((LuckyWheelActivity) target).spinWheel(view);
                break;
            case 10:
                PictureColorActivity.onClick((PictureColorActivity) target, view);
                break;
            case 11:
                // Here target is an ActivityResultLauncher rather than an activity, so the creator
                // must pass the launcher object for selector 11.
                PictureUrlActivity.invokePickClick((ActivityResultLauncher) target, view);
                break;
            case 12:
                ((PlacardActivity) target).backClicked(view);
                break;
            // Selectors above 12 and negative ones fall through to ScreenActivity.advanceColor.
            default:
                ((ScreenActivity) target).advanceColor(view);
                break;
        }
    }

    /** A case whose target is not in the tree (or is private to its library): it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
