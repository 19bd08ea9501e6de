/*
 * Adapts adapter item clicks and activity results to static handlers on one untyped target. An
 * activity result always goes to PictureUrlActivity whatever the selector is, while clicks
 * dispatch on the selector and cast the item to a HashMap.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class ItemResultListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback {
    // Chooses which item handler is forwarded to the target.
    public final int selector;
    public final Object target;

    public ItemResultListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onActivityResult(Object object) {
        // The result object must be a Uri or null; any other type fails the cast.
        PictureUrlActivity.invokeShowPathFromUri((PictureUrlActivity) this.target, (Uri) object);
    }

    @Override
    public final void onClick(View view, Object newObject, int index) {
        int method = this.selector;
        Object target = this.target;
        // Selector 1 needs a WallpaperHorizontalCallback target and any value above 2 or below 0
        // an AvatarMakeActivity; both receive the item as a HashMap, so a non-map item throws
        // ClassCastException.
        switch (method) {
            case 0:
                missing("IconSearchActivity$2 is an anonymous class inside IconSearchActivity");
                break;
            case 1:
                WallpaperHorizontalCallback.onItemClick((WallpaperHorizontalCallback) target, view, (HashMap) newObject, index);
                break;
            case 2:
                missing("WallpaperTwoActivity$3 is an anonymous class inside WallpaperTwoActivity");
                break;
            default:
                AvatarMakeActivity.onItemClick((AvatarMakeActivity) target, view, (HashMap) newObject, index);
                break;
        }
    }

    /** A case whose target is not in the tree: it cannot run. */
    private static void missing(String what) {
        throw new UnsupportedOperationException(what);
    }
}
