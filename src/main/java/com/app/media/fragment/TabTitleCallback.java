/*
 * Lets one stored target act either as an adapter item-click listener for a MusicOneListCallback
 * or as the tab configuration strategy a TabLayoutMediator calls with each tab and position for a
 * TwoFragment. The target must match the role, since each method casts it to a different class.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

public final class TabTitleCallback implements BaseAdapter.OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public TabTitleCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View itemView, Object data, int position) {
        MusicOneListCallback.handleItemClick((MusicOneListCallback) target, itemView, (HashMap) data, position);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        TwoFragment.onTabSelected((TwoFragment) target, tab, position);
    }
}
