/*
 * Acts as three listener types and uses the stored target differently in each role. An adapter
 * item click goes to AppDetailsActivity when kind is 0, a player event passes the stored VideoSize
 * to a listener, and the window-insets callback always throws. Only onClick reads the kind.
 */
package com.app.ui;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.Player;

public final class ItemClickAdapterListener implements BaseAdapter.OnItemClickListener, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final int kind;

    public final Object target;

    public ItemClickAdapterListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override

    public final void onClick(View view, Object data, int position) {
        switch (this.kind) {
            case 0: {
                AppDetailsActivity.dispatchItemClick((AppDetailsActivity) this.target, view, (HashMap) data, position);
                break;
            }
            default: {
                // Every kind other than 0 throws here, so such instances must not be installed as
                // item-click listeners.
                throw new UnsupportedOperationException("VideoParseActivity opens its items in a lambda of its own");
            }
        }
    }

    @Override

    public final void invoke(Object listener) {
        // Ignores kind: the target must be a VideoSize whenever this object is used as a player
        // event, and the listener passed in must be a Player.Listener.
        Player.Listener videoListener = (Player.Listener) listener;
        videoListener.onVideoSizeChanged((VideoSize) this.target);
    }

    @Override

    public final WindowInsetsCompat onApplyWindowInsets(View ignoredView, WindowInsetsCompat initialWindowInsets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        throw new UnsupportedOperationException("SearchView's private insets lambda");
    }
}
