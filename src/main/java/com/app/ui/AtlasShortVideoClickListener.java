/*
 * Forwards a click to an instance method on the stored target, picked by id. Id 0 calls
 * downloadAll on an AtlasDirectPageCallback, id 1 calls openDownloads on a ShortVideoPlayCallback,
 * and any other id calls onBackPressed on a LanzouFolderActivity.
 */
package com.app.ui;

import android.view.View;

/** @noinspection ALL*/
public final class AtlasShortVideoClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public AtlasShortVideoClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                ((AtlasDirectPageCallback) target).downloadAll(view);
                break;
            case 1:
                ((ShortVideoPlayCallback) target).openDownloads(view);
                break;
            // The clicked view is dropped in this branch because onBackPressed takes no arguments.
            default:
                ((LanzouFolderActivity) target).onBackPressed();
                break;
        }
    }
}
