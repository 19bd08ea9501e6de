/*
 * Adapts one stored object to either a slider label formatter or a pull-to-refresh listener.
 * formatValue treats it as a MusicOneSliderCallback and onRefresh as an AppListFragment, so an
 * instance works only in the role its target fits.
 */
package com.app.media.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.android.material.slider.LabelFormatter;

public final class AppListCallback implements LabelFormatter, OnRefreshListener {
    public final Object target;

    public AppListCallback(Object target) {
        this.target = target;
    }

    @Override
    public final String formatValue(float value) {
        return MusicOneSliderCallback.formatSliderLabel((MusicOneSliderCallback) target, value);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The downcast assumes the refresh event comes from a SmartRefreshLayout.
        AppListFragment.refreshData((AppListFragment) target, (SmartRefreshLayout) refreshLayout);
    }
}
