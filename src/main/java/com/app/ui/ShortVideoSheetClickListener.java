/*
 * Sends a click to a handler on the stored target, chosen by id. Id 0 calls openDownloads on a
 * ShortVideoParseResultCallback. Ids above 1 or below 0 pass the target and view to the static
 * search-click handler of SearchActivity.
 */
package com.app.ui;

import android.view.View;


/** @noinspection ALL*/
public final class ShortVideoSheetClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ShortVideoSheetClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ((ShortVideoParseResultCallback) target).openDownloads(v);
                break;
            case 1:
                throw new UnsupportedOperationException("LanzouFolderActivity.dismissDialog is inline in LanzouFolderActivity");
            default:
                SearchActivity.invokeSearchClick((SearchActivity) target, v);
                break;
        }
    }
}
