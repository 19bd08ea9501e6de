/*
 * One object implements four unrelated callbacks: adapter item clicks, window-insets application,
 * pull-to-refresh and load-more. Only onClick consults selector; the other three always cast
 * target to one fixed activity type. An instance therefore works only for the callbacks that match
 * the target it was built with, and registering it for another fails with ClassCastException when
 * that callback fires.
 */
package com.app.tool.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;
import com.google.android.material.internal.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ItemClickAndInsetsListener implements BaseAdapter.OnItemClickListener, OnRefreshListener, ViewUtils.OnApplyWindowInsetsListener, OnLoadMoreListener {

    public final int selector;

    public final Object target;

    public ItemClickAndInsetsListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * data is the adapter's item, cast to HashMap or AppInfo depending on the case; position is
     * passed through untouched.
     */
    @Override
    public final void onClick(View view, Object data, int position) {
        switch (selector) {
            case 0:
                StickerSearchActivity$2.downloadItem((StickerSearchActivity$2) target, view, (HashMap) data, position);
                break;
            case 1:
                AppManagerActivity.onClick((AppManagerActivity) target, view, (AppInfo) data, position);
                break;
            default:
                ShortVideoTestActivity.onItemClick((ShortVideoTestActivity) target, view, (HashMap) data, position);
                break;
        }
    }

    /**
     * Ignores selector: target must be a LuckyWheelActivity whenever insets are applied, and the
     * insets returned are whatever that helper returns.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        return LuckyWheelActivity.invokeApplyInsets((LuckyWheelActivity) target, view, windowInsets, initialPadding);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        IconSearchActivity.refreshData((IconSearchActivity) target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        PictureBingActivity.loadMore((PictureBingActivity) target, refreshLayout);
    }
}
