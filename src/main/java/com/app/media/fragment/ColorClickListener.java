/*
 * Adapts two stored objects to three callback interfaces, and each callback casts first and second
 * differently. As a function it calls playItem on the MusicPlayer it is given. On refresh it
 * reloads a music fragment's first page, and on load-more it passes a panel fragment and its
 * binding to PanThreeFragment.loadMoreData. An instance suits only the one role whose types it was
 * built with, since the other casts would throw ClassCastException.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMusicOneBinding;
import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.app.xx1rjk33.tool.fragment.PanThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import music.MusicPlayer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import player.ItemInfo;

import util.Functions;

public final class ColorClickListener implements OnRefreshListener, OnLoadMoreListener, Functions.Function1 {
    public final Object first;
    public final Object second;

    public ColorClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object it) {
        MusicPlayer.Item item = (MusicPlayer.Item) this.first;
        ItemInfo itemInfo = (ItemInfo) this.second;
        ((MusicPlayer) it).playItem(item, itemInfo);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MusicOneFragment.refreshFirstPage((MusicOneFragment) this.first, (FragmentMusicOneBinding) this.second, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        PanThreeFragment.loadMoreData((PanThreeFragment) this.first, (FragmentPanBinding) this.second, refreshLayout);
    }
}
