/*
 * Routes a view click to one of several activities. The constructor fixes an index and an owning
 * BaseActivity, and onClick switches on that index to cast the owner to the matching activity type
 * and call its handler. The caller must pair the index with the right owner, because the index
 * alone picks the cast. A mismatched pair is not caught at construction; it throws
 * ClassCastException when the click arrives.
 */
package com.app.tool.activity;

import com.app.ui.base.BaseActivity;

/**
 * 通用Activity点击监听适配器
 */
public final class ActivityClickListener3 implements android.view.View.OnClickListener {
    /**
     * Chosen once at construction. Values 0 to 9 have their own cases, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int selector;
    public final BaseActivity activity;

    public ActivityClickListener3(BaseActivity owner, int index) {
        selector = index;
        activity = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity) activity).onClick(view);
                break;
            case 1:
                // Unlike the other branches, this calls a static method that takes the activity as
                // an argument, not an instance method.
                Base64Activity.dispatchEncodeClick((Base64Activity) activity, view);
                break;
            case 2:
                ((IdCardActivity) activity).copyResult(view);
                break;
            case 3:
                ((LedActivity) activity).onBackPressed();
                break;
            case 4:
                ((MiniEnglishActivity) activity).goBack(view);
                break;
            case 5:
                ((PictureColorActivity) activity).onClick(view);
                break;
            case 6:
                ((PictureHideActivity) activity).onClick(view);
                break;
            case 7:
                throw new UnsupportedOperationException();
            case 8:
                ((SgameQueryActivity) activity).navigateBack(view);
                break;
            case 9:
                throw new UnsupportedOperationException();
            // Example: selector 10 and selector -1 both land here and cast the owner to
            // WallpaperOneActivity.
            default:
                ((WallpaperOneActivity) activity).onBackClick(view);
                break;
        }
    }
}
