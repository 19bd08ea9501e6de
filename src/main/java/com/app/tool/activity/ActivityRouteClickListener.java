/*
 * Sends a view click to a handler chosen by an integer fixed at construction. The receiver is held
 * as a plain Object, so it can be an activity, a dialog listener or an ActivityResultLauncher.
 * onClick casts the target to the type the selector names and forwards the view. Selector and
 * target must be paired correctly, or the cast throws ClassCastException when the click arrives.
 */
package com.app.tool.activity;

import androidx.activity.result.ActivityResultLauncher;

/**
 * 通用Activity路由点击监听适配器
 */
public final class ActivityRouteClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 8 have their own cases, and every other value reaches the default
     * WordBoardActivity branch.
     */
    public final int selector;
    public final Object target;

    public ActivityRouteClickListener(int s, Object o) {
        selector = s;
        target = o;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity.ConfirmDialogListener) target).onClick(view);
                break;
            case 1:
                // Here the target is a launcher rather than an activity, and it goes to a static
                // helper together with the view.
                AvatarMakeActivity.relaunchPicker((ActivityResultLauncher) target, view);
                break;
            case 2:
                ((IconSearchActivity) target).handleNavigationClick(view);
                break;
            case 3:
                ((LanzouUrlActivity) target).onClick(view);
                break;
            case 4:
                ((LrcSearchActivity) target).copyResult(view);
                break;
            case 5:
                ((PictureBingActivity) target).backClick(view);
                break;
            case 6:
                ((PictureCompressActivity) target).onClick(view);
                break;
            case 7:
                ((PictureTextActivity) target).onActionClick(view);
                break;
            case 8:
                ((RelationActivity) target).onClick(view);
                break;
            default:
                ((WordBoardActivity) target).onSaveClick(view);
                break;
        }
    }
}
