/*
 * Adapts item clicks and load-more events to static handlers on one untyped target. The click path
 * picks its handler by selector, while load-more ignores the selector and always expects an
 * IconSearchActivity, so an instance built for clicks cannot also serve load-more.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ItemClickListener implements BaseAdapter.OnItemClickListener, ItemListeners.ItemSelectCallback {
    // Chooses which item handler is forwarded to the target.
    public final int selector;
    public final Object target;

    public ItemClickListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onClick(View view, Object object, int index) {
        int method = this.selector;
        Object target = this.target;
        // 0 needs an AtlasParseActivity$5 target; any other value needs a PictureBingActivity$1,
        // and both take the item as a HashMap.
        switch (method) {
            case 0:
                AtlasParseActivity$5.onItemClick((AtlasParseActivity$5) target, view, (HashMap) object, index);
                break;
            default:
                PictureBingActivity$1.onItemClick((PictureBingActivity$1) target, view, (HashMap) object, index);
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        IconSearchActivity.loadMore((IconSearchActivity) this.target, refreshLayout);
    }
}
