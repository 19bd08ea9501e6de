/*
 * Adapts a single stored target to four callback interfaces: adapter item clicks, tab setup,
 * result delivery and listener-group events. There is no kind field, so each method casts target
 * to its own type, and the target given at construction must match the interface the instance is
 * used for.
 */
package com.app.movie.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.tool.activity.DiskSearchActivity;
import com.app.xx1rjk33.tool.utils.BitmapSlicer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.List;

import callback.ResultConsumer;

import event.ListenerGroup;

import session.SessionListener;

final public class SearchListenerAdapter implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, ResultConsumer, ListenerGroup.Event {
    public final Object target;

    public SearchListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // The item is cast to a HashMap, so the adapter's items must be maps.
        MovieSearchActivity.onItemClick((MovieSearchActivity) target, view, (HashMap) item, position);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DiskSearchActivity.configureTab((DiskSearchActivity) target, tab, position);
    }

    @Override
    public final void invoke(Object item) {
        ((SessionListener) item).onEventInfo((SessionListener.EventInfo) this.target);
    }

    @Override
    public final void accept(Object t) {
        // The delivered result is taken as a List of slices for the slicer.
        BitmapSlicer.onSlicesResult((BitmapSlicer) target, (List) t);
    }
}
