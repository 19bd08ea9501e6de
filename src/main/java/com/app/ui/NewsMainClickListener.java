/*
 * Performs one action on the stored target, chosen by id. Id 1 treats the target as an AlertDialog
 * and passes it to MainActivity.dismissDialog, and id 2 calls the NewsActivity download handler.
 * Ids above 2 or below 0 call onBackPressed on a VideoParseActivity.
 */
package com.app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** @noinspection ALL*/
public final class NewsMainClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public NewsMainClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                throw new UnsupportedOperationException("FirstActivity$2.onTabFourClick is not in the tree");
            case 1:
                MainActivity.dismissDialog((AlertDialog) target, view);
                break;
            case 2:
                NewsActivity.onDownloadClick((NewsActivity) target, view);
                break;
            default:
                ((VideoParseActivity) target).onBackPressed();
                break;
        }
    }
}
