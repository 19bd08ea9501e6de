/*
 * Implements three callback interfaces on one receiver: list item clicks, window-inset handling
 * and load-more for a refresh layout. Only onClick reads the selector, choosing between the
 * AppManagerActivity and HistoryActivity listeners. onApplyWindowInsets always casts the target to
 * ExpressActivity and onLoadMore always casts it to WallpaperSearchActivity. Each instance
 * therefore works only through the interface its target type supports.
 */
package com.app.tool.activity;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 通用列表点击处理器适配器
 */
public final class ItemClickHandler implements BaseAdapter.OnItemClickListener,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final int selector;
    public final Object target;

    public ItemClickHandler(int s, Object o) {
        selector = s;
        target = o;
    }

    @Override
    public final void onClick(android.view.View v, Object data, int pos) {
        switch (selector) {
            case 0:
                ((AppManagerActivity.ItemListener) target).onItemClick(v, (AppInfo) data, pos);
                break;
            default:
                ((HistoryActivity.ItemListener) target).copyItem(v, (HashMap) data, pos);
                break;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        // Returns whatever insets the activity produces, so the activity decides what is consumed.
        return ((ExpressActivity) target).applyFabInsets(view, insets, padding);
    }

    @Override
    public final void onLoadMore(RefreshLayout rl) {
        ((WallpaperSearchActivity) target).loadMore(rl);
    }
}
