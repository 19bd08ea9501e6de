/*
 * Adapts three unrelated callbacks onto one Object target without a selector. Progress updates go
 * to a PictureHideActivity process callback, picker results go to AvatarMakeActivity, and inset
 * changes go to ShortVideoTestActivity. Each instance works only for the callback whose target
 * type it was built with; the other callbacks throw ClassCastException.
 */
package com.app.tool.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.tool.utils.BitmapPixelUtil;

/**
 * 回调适配器：进度更新、选取结果与窗口边距处理
 */
public final class ResultUpdateCallback implements BitmapPixelUtil.OnProgressUpdateListener, ActivityResultCallback,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;

    public ResultUpdateCallback(Object o) {
        target = o;
    }

    @Override
    public final void onUpdate(float progress) {
        ((PictureHideActivity.ProcessCallback) target).onUpdate(progress);
    }

    @Override
    public final void onActivityResult(Object result) {
        ((AvatarMakeActivity) target).onActivityResult((Uri) result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding paddingState) {
        return ((ShortVideoTestActivity) target).applyFabMargins(view, windowInsetsCompat, paddingState);
    }
}
