/*
 * Couples one fragment and its view binding to a pull-to-refresh layout, forwarding refresh and
 * load-more to instance methods on the fragment. Refresh casts the fragment to MusicTwoFragment
 * and load-more casts it to AppListFragment. An instance therefore serves only the event whose
 * cast matches the fragment it holds.
 */
package com.app.media.fragment;

import androidx.viewbinding.ViewBinding;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentAppListBinding;
import com.app.xx1rjk33.databinding.FragmentMusicTwoBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class MusicTwoFragmentCallback implements OnLoadMoreListener, OnRefreshListener {
    public final BaseFragment fragment;
    /**
     * Must match the fragment: FragmentMusicTwoBinding for refresh, FragmentAppListBinding for
     * load-more.
     */
    public final ViewBinding binding;

    public MusicTwoFragmentCallback(BaseFragment fragment, ViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((MusicTwoFragment) fragment).doRefresh((FragmentMusicTwoBinding) binding, refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((AppListFragment) fragment).loadMore((FragmentAppListBinding) binding, refreshLayout);
    }
}
