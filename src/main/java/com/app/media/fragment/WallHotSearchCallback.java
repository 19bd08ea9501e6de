/*
 * Connects one fragment and binding to three callbacks. HTML fetched by a KWebView goes to
 * HcWallFragment, pull-to-refresh to HotSearchFragment, and load-more to StickerFragment. Each
 * method casts the shared fields to its own fragment and binding classes, so an instance is usable
 * only for the callback its fragment matches.
 */
package com.app.media.fragment;

import androidx.viewbinding.ViewBinding;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentHotSearchBinding;
import com.app.xx1rjk33.databinding.FragmentWallBinding;
import com.app.xx1rjk33.tool.fragment.HotSearchFragment;
import com.app.xx1rjk33.widget.KWebView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class WallHotSearchCallback implements KWebView.HtmlCallback, OnLoadMoreListener, OnRefreshListener {
    public final BaseFragment fragment;
    public final ViewBinding binding;

    public WallHotSearchCallback(BaseFragment fragment, ViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final boolean onHtmlGet(String content) {
        // The boolean from handleHtml is returned unchanged as the web view callback's result.
        return HcWallFragment.handleHtml((HcWallFragment) fragment, (FragmentWallBinding) binding, content);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ((HotSearchFragment) fragment).refresh((FragmentHotSearchBinding) binding, refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        StickerFragment.loadMore((StickerFragment) fragment, (FragmentWallBinding) binding, refreshLayout);
    }
}
