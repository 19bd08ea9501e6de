/*
 * Packages a call and its two arguments as a Runnable so the call can be posted and run later; run
 * picks the receiver by index and casts target and value to match.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;

/**
 * Index 0 refreshes GameFragment$2 views from a FragmentMovieBinding; any other index hands the
 * String value to SniffWebViewClient.
 */
public final class GameDispatchRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object value;

    @Override
    public final void run() {
        int i = this.index;
        Object item = this.value;
        Object owner = this.target;
        // Casts are unchecked until run, so a mismatched index, target and value only fails, with
        // ClassCastException, when the task executes.
        switch (i) {
            case 0:
                GameLoadMoreCallback.runNotifyMoreItems((GameLoadMoreCallback) owner, (FragmentMovieBinding) item);
                return;
            // Every index other than 0, negatives included, takes this branch.
            default:
                SniffWebViewClient.checkResource((SniffWebViewClient) owner, (String) item);
                return;
        }
    }

    public GameDispatchRunnable(int index, Object target, Object value) {
        this.index = index;
        this.target = target;
        this.value = value;
    }
}
