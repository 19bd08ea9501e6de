/*
 * Serves three callback roles with one object: activity results, adapter item clicks and
 * pull-to-refresh. onActivityResult and onClick each switch on selector but use different case
 * numbers, so one selector value means different targets in each role. onRefresh ignores selector
 * and always treats target as AvatarTwoActivity, so each instance must be registered only for a
 * role that matches its target.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ResultAndClickListener implements BaseAdapter.OnItemClickListener, OnRefreshListener, ActivityResultCallback {

    public final int selector;

    public final Object target;

    public ResultAndClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object uriObj) {
        switch (selector) {
            case 4:
                PictureWaterActivity.onImagePicked((PictureWaterActivity) target, (Uri) uriObj);
                break;
            default:
                SearchPictureActivity.uploadPickedImage((SearchPictureActivity) target, (Uri) uriObj);
                break;
        }
    }

    @Override
    public final void onClick(View view, Object data, int position) {
        // Selector 0 expects an AppInfo item and the other cases expect a HashMap, so the
        // adapter's item type must match the selector.
        switch (selector) {
            case 0:
                AppManagerActivity$1.onClick((AppManagerActivity$1) target, view, (AppInfo) data, position);
                break;
            case 1:
                ShortVideoTestActivity$3.onClick((ShortVideoTestActivity$3) target, view, (HashMap) data, position);
                break;
            default:
                IptvActivity.handleItemClick((IptvActivity) target, view, (HashMap) data, position);
                break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AvatarTwoActivity.onRefresh((AvatarTwoActivity) target, (SmartRefreshLayout) refreshLayout);
    }
}
