/*
 * Forwards a view click to a movie or a music activity handler, picked by the kind fixed at
 * construction.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.ui.base.BaseActivity;

final public class ActivityClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieActivity.onViewClick((MovieActivity) activity, v);
                break;
            // Any kind other than 0 lands here, so the activity must then be a MusicActivity or
            // the cast throws ClassCastException.
            default:
                MusicActivity.onViewClick((MusicActivity) activity, v);
                break;
        }
    }
}
