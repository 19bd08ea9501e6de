package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

/**
 * Item click, activity result and refresh callback. Only onClick reads the selector.
 */
public final class ClarityListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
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
        ((PictureClarityActivity) this.target).onImagePicked((Uri) result);
    }

    @Override
    public final void onClick(View view, Object object, int index) {
        int method = this.selector;
        Object target = this.target;
        switch (method) {
            case 0:
                SearchResultListener.showDetail((SearchResultListener) target, view, (HashMap) object, index);
                break;
            case 1:
                missing("AvatarTwoActivity$1 is an anonymous class inside AvatarTwoActivity");
                break;
            // Any selector other than 0 and 1 lands here, so the target must be a
            // SgameHeroListCallback.
            default:
                SgameHeroListCallback.onItemClick((SgameHeroListCallback) target, view, (HashMap) object, index);
                break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Ignores the selector; the target must be a StickerSearchActivity.
        missing("StickerSearchActivity.onRefresh is not in the tree");
    }

    /** A case whose target is not in the tree (or is private to its library): it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
