/*
 * Serves two callback types from one object: adapter item clicks and activity-result deliveries,
 * each forwarded to a screen handler picked by kind. The two switches read the same kind
 * independently, so one value routes both callbacks.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

public final class ActivityDispatchListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback {
    public final Object target;
    // Selects which handler a callback is forwarded to.
    public final int  kind;

    public ActivityDispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object data, int index) {
        // Item data arrives untyped and is cast to AppInfo for kind 0 and to HashMap otherwise;
        // kind 3, used for results below, falls to the default here.
        switch (kind) {
            case 0: ((AppManagerActivity) target).openApp(view, (AppInfo) data, index); break;
            case 1: ((AvatarOneCallback) target).startDetail(view, (HashMap) data, index); break;
            default: ((HistoryActivity.ItemListener) target).copyItem(view, (HashMap) data, index); break;
        }
    }

    @Override
    public final void onActivityResult(Object data) {
        // Only kind 3 is matched here, so kinds 0 to 2 also reach the sketch loader; a null Uri
        // passes the cast unchanged.
        switch (kind) {
            case 3: PictureHideActivity.onImagePicked((PictureHideActivity) target, (Uri) data); break;
            default: PictureSketchActivity.invokeLoadBitmapFromUri((PictureSketchActivity) target, (Uri) data); break;
        }
    }
}
