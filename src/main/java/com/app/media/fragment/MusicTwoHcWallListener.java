/*
 * Acts as either an adapter item-click listener or a refresh listener over a single stored target.
 * Clicks treat the target as a MusicTwoFragment.ListCallback, and refresh treats it as an
 * HcWallFragment. Before forwarding, the item is cast to HashMap and the refresh layout to
 * SmartRefreshLayout, so the target must match the role used.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class MusicTwoHcWallListener implements BaseAdapter.OnItemClickListener, OnRefreshListener {
    public final Object target;

    public MusicTwoHcWallListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View itemView, Object item, int position) {
        ((MusicTwoFragment.ListCallback) target).onItemClick(itemView, (HashMap) item, position);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        HcWallFragment.refresh((HcWallFragment) target, (SmartRefreshLayout) refreshLayout);
    }
}
