/*
 * Serves two roles: as a one-argument function it pauses the MusicPlayer passed in, and as a
 * load-more listener it hands the stored fragment and binding to MusicOneFragment.loadMore.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMusicOneBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import music.MusicPlayer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import util.Functions;

public final class MusicOneListener implements OnLoadMoreListener, Functions.Function1 {
    public final Object fragment;
    public final Object binding;

    public MusicOneListener(Object fragment, Object binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Uses neither stored field; only the argument matters.
     */
    @Override
    public final void invoke(Object musicOnePlayer) {
        ((MusicPlayer) musicOnePlayer).pause();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        MusicOneFragment.loadMore((MusicOneFragment) this.fragment, (FragmentMusicOneBinding) this.binding, refreshLayout);
    }
}
