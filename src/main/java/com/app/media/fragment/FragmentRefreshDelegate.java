/*
 * Routes a smart refresh layout's load-more event to GameFragment.loadMore, passing the stored
 * fragment and binding along.
 */
package com.app.media.fragment;

import androidx.viewbinding.ViewBinding;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentMovieBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class FragmentRefreshDelegate implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Typed broadly here, but onLoadMore needs these to be a GameFragment and a
     * FragmentMovieBinding, or its casts throw.
     */
    public final BaseFragment fragment;
    public final ViewBinding binding;

    public FragmentRefreshDelegate(BaseFragment fragment, ViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Always throws, so an instance must only be registered as a load-more listener; any
     * pull-to-refresh reaching it raises UnsupportedOperationException.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The PanTwoFragment refresh this stood for is a lambda inside PanTwoFragment; GameFragment
        // hands this class only its load-more.
        throw new UnsupportedOperationException("PanTwoFragment.refreshData is inline in PanTwoFragment.onInitView");
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        GameFragment.loadMore((GameFragment) this.fragment, (FragmentMovieBinding) this.binding, refreshLayout);
    }
}
