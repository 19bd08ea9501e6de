package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * Item click, activity result and refresh callback. Only onClick reads the selector.
 */
public final class ClarityListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback, ItemListeners.ItemClickCallback {
    // Chooses which item handler is forwarded to the target.
    public final int selector;
    public final Object target;

    public ClarityListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Ignores the selector. It needs a PictureClarityActivity target and a Uri result.
        PictureClarityActivity.onImagePicked((PictureClarityActivity) this.target, (Uri) result);
    }

    @Override
    public final void onClick(View view, Object object, int index) {
        int method = this.selector;
        Object target = this.target;
        switch (method) {
            case 0:
                AppSearchActivity$3.onItemClick((AppSearchActivity$3) target, view, (HashMap) object, index);
                break;
            case 1:
                AvatarTwoActivity$1.onItemClick((AvatarTwoActivity$1) target, view, (HashMap) object, index);
                break;
            // Any selector other than 0 and 1 lands here, so the target must be a
            // SgameImageActivity$1.
            default:
                SgameImageActivity$1.onItemClick((SgameImageActivity$1) target, view, (HashMap) object, index);
                break;
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        // Ignores the selector; the target must be a StickerSearchActivity.
        StickerSearchActivity.onRefresh((StickerSearchActivity) this.target, refreshLayout);
    }
}
