/*
 * Routes clicks by an integer id, in the same way as ActivityClickDispatcher: route 0 goes to
 * MusicActivity.onActionClick and route 1 to AppListFragment.onSelectClick. Every other id,
 * negatives included, goes to the static handler on ufe99u644ufea9u62c_2, so for those ids the
 * target must be an instance of that class.
 */
package com.app.music.activity;

import android.view.View;

import com.app.media.fragment.AppListFragment;
import com.google.android.material.sidesheet.ufe99u644ufea9u62c_2;

public final class WidgetClickDispatcher implements View.OnClickListener {
    public final int routeId;
    public final Object target;

    public WidgetClickDispatcher(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int routeId = this.routeId;
        Object target = this.target;
        switch (routeId) {
            case 0:
                MusicActivity.onActionClick((MusicActivity) target, view);
                return;
            case 1:
                AppListFragment.onSelectClick((AppListFragment) target, view);
                return;
            default:
                ufe99u644ufea9u62c_2.ﺯﺵتﻝ((ufe99u644ufea9u62c_2) target, view);
                return;
        }
    }
}
