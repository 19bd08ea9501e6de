/*
 * Routes a view click to one of seven handlers chosen by a selector fixed at construction. The
 * receiver is stored as an Object and cast in onClick. Selectors 0 and 1 reach nested download
 * listeners, 2 passes an ActivityResultLauncher to a static picker method, and 3 to 5 call
 * activity methods. Any other value goes to VolumeActivity.
 */
package com.app.tool.activity;

import androidx.activity.result.ActivityResultLauncher;

/**
 * 通用索引点击监听适配器
 */
public final class IndexedClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public IndexedClickListener(int s, Object o) {
        selector = s;
        target = o;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((ExpressActivity.QueryCallback.DownloadListener) target).openDownloads(view);
                break;
            case 1:
                ((WallpaperTwoActivity.DownloadListener) target).openDownloads(view);
                break;
            case 2:
                // The target here is the launcher itself, forwarded with the view to a static
                // helper instead of being called as an instance method.
                AvatarMakeActivity.launchPicker((ActivityResultLauncher) target, view);
                break;
            case 3:
                ((CameraWallActivity) target).onBackClick(view);
                break;
            case 4:
                ((PictureClarityActivity) target).onClick(view);
                break;
            case 5:
                ((PictureTextActivity) target).onClick(view);
                break;
            default:
                ((VolumeActivity) target).onClick(view);
                break;
        }
    }
}
