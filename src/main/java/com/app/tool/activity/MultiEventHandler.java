/*
 * Implements four callback interfaces over one untyped target with no kind field. Each method
 * casts the target to a different type, so an instance works only for the callback whose cast
 * matches what it was built with; calling another method throws ClassCastException.
 */
package com.app.tool.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.xx1rjk33.base.BaseAdapter;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.List;

public final class MultiEventHandler implements BaseAdapter.OnItemClickListener, ViewUtils.OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final Object target;

    public MultiEventHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object data, int index) {
        SgameSkinListCallback.onItemClick((SgameSkinListCallback) target, view, (HashMap) data, index);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding) {
        // Returns the handler's result unchanged, so the insets it produces are the ones handed
        // back to the view utilities.
        return ((AtlasParseActivity) target).applyWindowInsets(view, windowInsetsCompat, initialPadding);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int index) {
        // Here the target is a List rather than a screen; setTabText receives it with the tab and
        // its position.
        AvatarActivity.setTabText((List) target, tab, index);
    }

    @Override
    public final void onActivityResult(Object data) {
        PictureColorActivity.onImagePicked((PictureColorActivity) target, (Uri) data);
    }
}
