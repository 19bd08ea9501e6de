/*
 * Sends a click to the movie search activity, a fragment's clear-cache handler or another
 * fragment's share handler, as chosen by kind; target is cast to the type of that branch.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.media.fragment.FourFragment;
import com.app.media.fragment.OneFragment;

final public class SearchClickListener implements View.OnClickListener {
    // Selects which handler runs on click.
    public final int kind;
    public final Object target;

    public SearchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MovieSearchActivity.onViewClick((MovieSearchActivity) target, v);
                break;
            case 1:
                ((FourFragment) target).onClearCacheClick(v);
                break;
            // Reached for every kind except 0 and 1.
            default:
                ((OneFragment) target).onShare(v);
                break;
        }
    }
}
