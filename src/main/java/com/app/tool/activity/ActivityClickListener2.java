/*
 * Dispatches a view click to a handler on one of several activities, chosen by selector. The
 * activity is held as BaseActivity and narrowed by a cast in each case. Selector and activity are
 * fixed at construction and must match, or the cast throws ClassCastException on the first click.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.ui.base.BaseActivity;

public final class ActivityClickListener2 implements View.OnClickListener {

    public final int selector;

    public final BaseActivity activity;

    /**
     * The activity comes first and the selector second here, the reverse of the Object-target
     * listeners in this package.
     */
    public ActivityClickListener2(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((AvatarOneActivity) activity).goBack(view);
                break;
            case 1:
                ((DictionaryActivity) activity).onNavigateBack(view);
                break;
            case 2:
                ((IdiomActivity) activity).queryIdiom(view);
                break;
            case 3:
                ((MiniEnglishActivity) activity).transformText(view);
                break;
            case 4:
                PictureSketchActivity.invokeNavigateBack((PictureSketchActivity) activity, view);
                break;
            case 5:
                ((PictureWaterActivity) activity).backClicked(view);
                break;
            case 6:
                missing("TimeActivity.decreaseTextSize is not in the tree");
                break;
            // Selectors outside 0 to 6 reach this branch, which calls onBackPressed without
            // passing the view.
            default:
                ((WallpaperSearchActivity) activity).onBackPressed();
                break;
        }
    }

    /** A case whose target is not in the tree (or is private to its library): it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
