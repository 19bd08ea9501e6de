/*
 * Bridges four callback kinds to static handlers on one untyped target: activity results, adapter
 * item clicks, permission grants and window-insets updates. Only clicks consult the selector; each
 * other callback casts the target to one fixed class, so an instance works only for callbacks
 * whose target class it was built with.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class ResultItemListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback, OnPermissionCallback, com.google.android.material.internal.u635u631u641u62c_2.ufeafufeb5u62aufedd_2 {
    // Chooses which item handler is forwarded to the target.
    public final int selector;
    public final Object target;

    public ResultItemListener(int method, Object object) {
        this.selector = method;
        this.target = object;
    }

    @Override
    public final void onActivityResult(Object object2) {
        // Forwards the returned object, cast to Uri, to PictureHideActivity.onImagePicked; the
        // target must be a PictureHideActivity.
        PictureHideActivity.onImagePicked((PictureHideActivity) this.target, (Uri) object2);
    }

    @Override
    public final void onClick(View view, Object object2, int index) {
        int method = this.selector;
        Object target = this.target;
        // Selectors 0 to 2 pass the item as a HashMap; every other value calls AppManagerActivity
        // with the item cast to AppInfo, so that list must hold AppInfo entries.
        switch (method) {
            case 0:
                AtlasParseActivity$4.onItemClick((AtlasParseActivity$4) target, view, (HashMap) object2, index);
                break;
            case 1:
                PictureBingActivity$2.onItemClick((PictureBingActivity$2) target, view, (HashMap) object2, index);
                break;
            case 2:
                WallpaperTwoActivity$1.showOptionsDialog((WallpaperTwoActivity$1) target, view, (HashMap) object2, index);
                break;
            default:
                AppManagerActivity.onItemClick((AppManagerActivity) target, view, (AppInfo) object2, index);
                break;
        }
    }

    @Override
    public final void onDenied(List permissions, boolean all) {
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        // The granted list is cast to ArrayList before forwarding, so a List of another
        // implementation throws ClassCastException; the all flag is passed through unchanged.
        ProtractorActivity.onPermissionResult((ProtractorActivity) this.target, (ArrayList) permissions, all);
    }

    @Override
    public final WindowInsetsCompat ﺯﺵتﻝ(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.u635u631u641u62c_2.u628ufe99u630u646_2 viewState) {
        // The returned insets come straight from SearchPictureActivity.applyWindowInsets, and the
        // target must be that activity.
        return SearchPictureActivity.applyWindowInsets((SearchPictureActivity) this.target, view, windowInsetsCompat, viewState);
    }
}
