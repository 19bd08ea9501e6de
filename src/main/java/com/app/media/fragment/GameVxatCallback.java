/*
 * Bundles three callbacks over one pair of fields: refresh for a GameFragment, load-more for a
 * VxatAppFragment, and a dispatcher call that reports an event's start and end to a
 * PlaybackListener. No type code exists, so which method a caller may use depends on what was
 * stored. The list callbacks need a fragment and its matching binding, while invoke needs an
 * EventInfo.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.app.xx1rjk33.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dispatch.ListenerDispatcher;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import playback.PlaybackListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class GameVxatCallback implements OnRefreshListener, OnLoadMoreListener, ListenerDispatcher.ListenerCall {
    /**
     * Either a fragment or a PlaybackListener.EventInfo, depending on which callback the instance
     * is built for.
     */
    public final Object target;
    /**
     * invoke never reads this; the list callbacks cast it to FragmentMovieBinding or
     * FragmentVxatAppBinding.
     */
    public final Object binding;

    public GameVxatCallback(Object target, Object binding) {
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        GameFragment.refresh((GameFragment) target, (FragmentMovieBinding) binding, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        VxatAppFragment.loadMore((VxatAppFragment) target, (FragmentVxatAppBinding) binding, refreshLayout);
    }

    @Override
    public final void invoke(Object player) {
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) target;
        PlaybackListener mediaPlayer = (PlaybackListener) player;
        // Start is sent first and end second, both to the same listener within one invoke call.
        mediaPlayer.onEventStart(eventInfo);
        mediaPlayer.onEventEnd();
    }
}
