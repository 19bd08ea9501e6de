/*
 * Holds one object that is either a SniffAudioFragment receiving list item clicks or a
 * MusicPlayer.Item to select on the player passed to invoke, depending on use.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

import music.MusicPlayer;

import util.Functions;

public final class SniffItemClickListener implements BaseAdapter.OnItemClickListener, Functions.Function1 {
    public final Object fragment;

    public SniffItemClickListener(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // The clicked item must be a HashMap, otherwise the cast throws.
        SniffAudioFragment.onItemClick((SniffAudioFragment) this.fragment, view, (HashMap) item, position);
    }

    @Override
    public final void invoke(Object it) {
        MusicPlayer.Item item = (MusicPlayer.Item) this.fragment;
        ((MusicPlayer) it).select(item);
    }
}
