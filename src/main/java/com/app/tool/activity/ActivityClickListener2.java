package com.app.tool.activity;

import android.view.View;

import com.app.ui.base.BaseActivity;

/**
 * Click listener that holds a BaseActivity and a selector. The activity is downcast to the
 * subclass the selector names, so both must be chosen together when the listener is built.
 */
public final class ActivityClickListener2 implements View.OnClickListener {

    public final int selector;

    public final BaseActivity activity;

    public ActivityClickListener2(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AvatarOneActivity.onNavigationClick((AvatarOneActivity) activity, view);
                break;
            case 1:
                DictionaryActivity.onNavigateBack((DictionaryActivity) activity, view);
                break;
            case 2:
                IdiomActivity.queryIdiom((IdiomActivity) activity, view);
                break;
            case 3:
                MiniEnglishActivity.invokeTransformText((MiniEnglishActivity) activity, view);
                break;
            case 4:
                PictureSketchActivity.onNavigateBack((PictureSketchActivity) activity, view);
                break;
            case 5:
                PictureWaterActivity.onBackClick((PictureWaterActivity) activity, view);
                break;
            case 6:
                TimeActivity.decreaseTextSize((TimeActivity) activity, view);
                break;
            // Any selector other than 0–6 reaches this branch, so the activity must then be a
            // WallpaperSearchActivity.
            default:
                WallpaperSearchActivity.onToolbarBack((WallpaperSearchActivity) activity, view);
                break;
        }
    }
}
