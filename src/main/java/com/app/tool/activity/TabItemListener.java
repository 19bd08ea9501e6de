/*
 * Adapts item clicks, a tab callback, window-insets updates and load-more events to static
 * handlers on one untyped target. Only item clicks read the selector; each other callback casts
 * the target to a single fixed type, and the tab callback expects the target to be a List rather
 * than an activity.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.ufeb5ufeb1ufeedu639_2;

import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class TabItemListener implements BaseAdapter.OnItemClickListener, ItemListeners.ItemSelectCallback, com.google.android.material.internal.u635u631u641u62c_2.ufeafufeb5u62aufedd_2, ufeb5ufeb1ufeedu639_2.ufeafufeb5u62aufedd_2 {
    // Chooses which item handler is forwarded to the target.
    public final int selector;
    public final Object target;

    public TabItemListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onClick(View view, Object newObject, int index) {
        int method = this.selector;
        Object target = this.target;
        // 0 needs an AppManagerActivity$1 target with AppInfo items; every other value needs a
        // WallpaperVerticalCallback with HashMap items.
        switch (method) {
            case 0:
                AppManagerActivity$1.onItemClick((AppManagerActivity$1) target, view, (AppInfo) newObject, index);
                break;
            default:
                WallpaperVerticalCallback.onItemClick((WallpaperVerticalCallback) target, view, (HashMap) newObject, index);
                break;
        }
    }

    @Override
    public final void بﺙذن(TabLayout.ufeddu62cufeedu642_2 tab, int index) {
        // Passes the target itself as the List, so the instance must be built with a List for this
        // callback; tab and index go through unchanged.
        HotSearchActivity.selectTab((List) this.target, tab, index);
    }

    @Override
    public final WindowInsetsCompat ﺯﺵتﻝ(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.u635u631u641u62c_2.u628ufe99u630u646_2 viewState) {
        // The returned insets come straight from DiskSearchActivity.applyInsets, which needs a
        // DiskSearchActivity target.
        return DiskSearchActivity.applyInsets((DiskSearchActivity) this.target, view, windowInsetsCompat, viewState);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more ignores the selector and needs an AvatarTwoActivity target.
        AvatarTwoActivity.loadMore((AvatarTwoActivity) this.target, refreshLayout);
    }
}
