/*
 * Implements four unrelated callback interfaces so one instance can serve as an item-click
 * listener, an activity-result callback, or a refresh or load-more listener. Only item clicks
 * consult mode; each other callback always casts the target to one fixed activity, so an instance
 * works only for the callbacks that match its target.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class MultiCallbackDispatcher implements BaseAdapter.OnItemClickListener, ActivityResultCallback, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final int mode;

    public final Object target;

    public MultiCallbackDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The result is cast to a Uri, so the launcher this is registered with must deliver one; a
        // null result passes the cast.
        AvatarMakeActivity.handleResultUri((AvatarMakeActivity) target, (Uri) o);
    }

    @Override
    public final void onClick(View v, Object data, int position) {
        // Mode 0 targets AvatarTwoActivity$2 and any other value WallpaperTwoActivity$2, both with
        // HashMap item data.
        switch (mode) {
            case 0:
                AvatarTwoActivity$2.showOptionsDialog((AvatarTwoActivity$2) target, v, (HashMap) data, position);
                break;
            default:
                WallpaperTwoActivity$2.showOptionsDialog((WallpaperTwoActivity$2) target, v, (HashMap) data, position);
                break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The refresh layout is narrowed to SmartRefreshLayout here, while the load-more path
        // below passes the interface type unchanged.
        PictureBingActivity.refresh((PictureBingActivity) target, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        StickerSearchActivity.onLoadMore((StickerSearchActivity) target, refreshLayout);
    }
}
