package com.app.media.fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import listener.ItemChangeListener;

import slider.ValueLabelFormatter;

/**
 * There is no type field, so the caller decides the role. Target is a MusicOneSliderCallback for
 * slider labels, or an AppListFragment for refresh.
 */
public final class AppListCallback implements ValueLabelFormatter, ItemChangeListener {
    public final Object target;

    public AppListCallback(Object target) {
        this.target = target;
    }

    @Override
    public final String formatValue(float value) {
        return MusicOneSliderCallback.formatSliderLabel((MusicOneSliderCallback) target, value);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        AppListFragment.refreshData((AppListFragment) target, refreshLayout);
    }
}
