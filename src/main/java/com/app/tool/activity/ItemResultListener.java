package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/**
 * Item click and activity result callback. onActivityResult ignores the selector and needs a
 * PictureUrlActivity target.
 */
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
        // The result must be a Uri, or the cast throws ClassCastException.
        PictureUrlActivity.showPathFromUri((PictureUrlActivity) this.target, (Uri) object);
    }

    @Override
    public final void onClick(View view, Object newObject, int index) {
        int method = this.selector;
        Object target = this.target;
        switch (method) {
            case 0:
                IconSearchActivity$2.openIcon((IconSearchActivity$2) target, view, (HashMap) newObject, index);
                break;
            case 1:
                WallpaperSearchActivity$3.onItemClick((WallpaperSearchActivity$3) target, view, (HashMap) newObject, index);
                break;
            case 2:
                WallpaperTwoActivity$3.showOptionsDialog((WallpaperTwoActivity$3) target, view, (HashMap) newObject, index);
                break;
            // Every selector outside 0 to 2 reaches AvatarMakeActivity, so the target must then be
            // of that type.
            default:
                AvatarMakeActivity.onItemClick((AvatarMakeActivity) target, view, (HashMap) newObject, index);
                break;
        }
    }
}
