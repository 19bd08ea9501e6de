/*
 * Joins a list item click handler, a permission callback and a window-inset listener on a single
 * Object target. Permission grants go to DecibelActivity whatever the selector is. Item clicks
 * pick a receiver by selector: 0 casts to the AvatarDetailsActivity item listener with HashMap
 * data, and any other value casts to AppManagerActivity with AppInfo data.
 */
package com.app.tool.activity;

import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;

import java.util.HashMap;

import com.hjq.permissions.OnPermissionCallback;

/**
 * 列表点击 + 权限回调适配器
 */
public final class ItemPermissionCallback implements BaseAdapter.OnItemClickListener, OnPermissionCallback,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    /**
     * Read only by onClick; the permission and inset callbacks ignore it.
     */
    public final int selector;
    public final Object target;

    public ItemPermissionCallback(int s, Object o) {
        selector = s;
        target = o;
    }

    /**
     * The granted list is cast to ArrayList, so the permission library must deliver an ArrayList
     * or this throws ClassCastException. The allGranted flag is forwarded unchanged.
     */
    @Override
    public final void onGranted(java.util.List list, boolean allGranted) {
        ((DecibelActivity) target).showPermissionResult((java.util.ArrayList) list, allGranted);
    }

    @Override
    public final void onDenied(java.util.List permissions, boolean b) {
    }

    @Override
    public final void onClick(android.view.View v, Object data, int pos) {
        switch (selector) {
            case 0:
                ((AvatarDetailsActivity.ItemDialogListener) target).onItemClick(v, (HashMap) data, pos);
                break;
            default:
                ((AppManagerActivity) target).onItemClick(v, (AppInfo) data, pos);
                break;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding padding) {
        throw new UnsupportedOperationException();
    }
}
