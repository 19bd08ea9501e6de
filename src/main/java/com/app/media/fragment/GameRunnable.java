/*
 * Defers one of two calls: index 0 runs GameRefreshCallback.runShowList with a
 * FragmentMovieBinding, and any other index makes an AppListFragment fetch the String value.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;

public final class GameRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object value;

    @Override
    public final void run() {
        int i = this.index;
        Object item = this.value;
        Object owner = this.target;
        switch (i) {
            case 0:
                GameRefreshCallback.runShowList((GameRefreshCallback) owner, (FragmentMovieBinding) item);
                return;
            // Every non-zero index lands here; value must be a String or null.
            default:
                ((AppListFragment) owner).fetchUrl((String) item);
                return;
        }
    }

    public GameRunnable(int index, Object target, Object value) {
        this.index = index;
        this.target = target;
        this.value = value;
    }
}
