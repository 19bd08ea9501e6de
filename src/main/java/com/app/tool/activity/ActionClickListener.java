/*
 * Routes a view click to one of several screens' handlers: the int selector chosen at construction
 * picks the case, and target is cast to that screen's type before its method receives the view.
 * Each instance serves one screen and one action, so the creator must pair selector and target
 * correctly, or the cast throws ClassCastException when the click arrives.
 */
package com.app.tool.activity;

import android.view.View;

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
                SearchResultListener.openDownloadList((SearchResultListener) target, view);
                break;
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                ((CameraWallActivity) target).requestPermission(view);
                break;
            case 3:
                ((DrawActivity) target).onNavigationClick(view);
                break;
            case 4:
                ((FontSizeActivity) target).onBackClick(view);
                break;
            case 5:
                ((LanzouUrlActivity) target).onClick(view);
                break;
            case 6:
                ((PictureUrlActivity) target).onNavigateBack(view);
                break;
            case 7:
                ((RubbishActivity) target).pasteToInput(view);
                break;
            // Any selector above 7, or a negative one, lands here, so target must then be a
            // ShortVideoTestActivity.
            default:
                ((ShortVideoTestActivity) target).openDownloadList(view);
                break;
        }
    }
}
