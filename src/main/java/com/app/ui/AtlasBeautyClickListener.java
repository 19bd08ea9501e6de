/*
 * Sends a click on the stored BaseActivity to one of four activity handlers, picked by id. The
 * target is downcast to the activity type that the handler takes, so the id and the activity given
 * to the constructor must match.
 */
package com.app.ui;

import android.view.View;

import com.app.ui.base.BaseActivity;

/** @noinspection ALL*/
public final class AtlasBeautyClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity target;

    public AtlasBeautyClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                AtlasActivity.onBackClick((AtlasActivity) target, view);
                break;
            case 1:
                GameSearchActivity.onGameClick((GameSearchActivity) target, view);
                break;
            case 2:
                RandomBeautiesActivity.startDownload((RandomBeautiesActivity) target, view);
                break;
            // Ids of 3 and above, and also negative ids, all go to the ShortVideoActivity back
            // handler.
            default:
                ShortVideoActivity.onBackClick((ShortVideoActivity) target, view);
                break;
        }
    }
}
