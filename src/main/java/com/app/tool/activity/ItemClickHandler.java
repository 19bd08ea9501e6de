package com.app.tool.activity;

import androidx.core.view.WindowInsetsCompat;

import com.app.toolbox.base.BaseAdapter;
import com.app.toolbox.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

import u636u627u630ufeb1.ufe99u644ufea9u62c_2;

/**
 * 通用列表点击处理器适配器
 */
public final class ItemClickHandler implements BaseAdapter.OnItemClickListener,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
        refresh.ItemActionListener {
    /**
     * Only onClick reads selector. The insets and load-more methods cast the target directly.
     */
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
        // Valid only when the target is ExpressActivity, whatever the selector.
        return ((ExpressActivity) target).handleInsetsChanged(view, insets, padding);
    }

    @Override
    public final void onLoadMore(ufe99u644ufea9u62c_2 rl) {
        ((WallpaperSearchActivity) target).onLoadMore(rl);
    }
}
