/*
 * Maps an id to a navigation action on the stored target. Id 1 shows the switch card of a
 * BrowserActivity, and id 2 calls the static navigation handler of a NewsActivity. Ids above 2 or
 * below 0 hide the tip of a VideoParseBrowserActivity.
 */
package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class HomeNavClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public HomeNavClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                throw new UnsupportedOperationException("FirstActivity$2.onTabOneClick is not in the tree");
            case 1:
                ((BrowserActivity) target).showSwitchCard(view);
                break;
            case 2:
                NewsActivity.onNavigationClick((NewsActivity) target, view);
                break;
            default:
                VideoParseBrowserActivity.hideTip((VideoParseBrowserActivity) target, view);
                break;
        }
    }
}
