/*
 * Routes a click to a handler on the stored target according to id. Id 1 calls onDownloadClick on
 * a MusicKgDownloadCallback, and id 2 calls hideSwitchCard on a BrowserActivity. Ids above 2 or
 * below 0 close a VideoParseBrowserActivity through its static navigation handler.
 */
package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class BrowserPlayClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public BrowserPlayClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                throw new UnsupportedOperationException("FirstActivity$2.onTabTwoClick is not in the tree");
            case 1:
                ((MusicKgDownloadCallback) target).onDownloadClick(view);
                break;
            case 2:
                ((BrowserActivity) target).hideSwitchCard(view);
                break;
            default:
                VideoParseBrowserActivity.closeFromNavigation((VideoParseBrowserActivity) target, view);
                break;
        }
    }
}
