/*
 * Serves as an item click listener, an activity result callback and a load-more listener for a
 * single Object target. In onActivityResult, selector 3 sends the chosen Uri to
 * ExtractAudioActivity through a static method, and every other value sends it to
 * PictureNineActivity. In onClick, 0 and 1 pick nested item listeners with HashMap data, and other
 * values call AppManagerActivity with AppInfo data.
 */
package com.app.tool.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 列表点击 + 结果回调适配器
 */
public final class ItemResultCallback implements BaseAdapter.OnItemClickListener, ActivityResultCallback,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    /**
     * The same value means different things per callback. For example, selector 0 is the
     * AvatarMake item listener for clicks but the PictureNineActivity branch for results. An
     * instance is only consistent for the callback its target was built for.
     */
    public final int selector;
    public final Object target;

    public ItemResultCallback(int s, Object o) {
        selector = s;
        target = o;
    }

    @Override
    public final void onActivityResult(Object uri) {
        switch (selector) {
            case 3:
                ExtractAudioActivity.showSelectedFile((ExtractAudioActivity) target, (Uri) uri);
                break;
            default:
                ((PictureNineActivity) target).onImageSelected((Uri) uri);
                break;
        }
    }

    @Override
    public final void onClick(android.view.View v, Object data, int pos) {
        switch (selector) {
            case 0:
                ((AvatarMakeActivity.ItemListener) target).onItemClick(v, (HashMap) data, pos);
                break;
            case 1:
                ((SgameInfoActivity.ItemListener) target).onItemClick(v, (HashMap) data, pos);
                break;
            default:
                ((AppManagerActivity) target).onItemActionClick(v, (AppInfo) data, pos);
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout rl) {
        missing("WallpaperTwoActivity.onLoadMore is not in the tree");
    }

    /** A case whose target is not in the tree: it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
