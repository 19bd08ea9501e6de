package com.app.tool.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Has no selector. Clicks need an AbbreviationCallback target and load-more needs an
 * AppSearchActivity, so one instance can fill only one of the two roles.
 */
public final class AdapterClickListener implements BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final Object target;

    public AdapterClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view, Object obj, int index) {
        AbbreviationCallback.copyValue((AbbreviationCallback) this.target, view, (HashMap) obj, index);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        AppSearchActivity.loadMore((AppSearchActivity) this.target, refreshLayout);
    }
}
