/*
 * Sends a click on the stored BaseActivity to the DownActivity back handler when id is 0, and to
 * the static MusicKgActivity music-click handler for any other id. A target of the wrong activity
 * type throws ClassCastException at click time.
 */
package com.app.ui;

import android.view.View;

import com.app.ui.base.BaseActivity;

/** @noinspection ALL*/
public final class DownMusicClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity target;

    public DownMusicClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                ((DownActivity) target).onBackClick(v);
                break;
            default:
                MusicKgActivity.onMusicClick((MusicKgActivity) target, v);
                break;
        }
    }
}
