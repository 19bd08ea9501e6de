/*
 * Provides a refresh listener for VxatAppFragment and a dispatcher call that sends one of two
 * events to a PlaybackListener. Refresh ignores the type code and uses target and value as the
 * fragment and its binding. invoke reads the code: for 1 it sends a named event with an EventInfo
 * and a String, and for anything else a plain notification.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dispatch.ListenerDispatcher;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import playback.PlaybackListener;

public final class VxatAppAction implements OnRefreshListener, ListenerDispatcher.ListenerCall {
    /**
     * Only invoke reads this; 1 is the single named case, so 0 and every other value end in
     * onNotify.
     */
    public final int type;
    public final Object target;
    public final Object value;

    public VxatAppAction(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        VxatAppFragment.refreshList((VxatAppFragment) target, (FragmentVxatAppBinding) value, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void invoke(Object player) {
        // type selects which listener event is sent
        switch (type) {
            case 1:
                ((PlaybackListener) player).onNamedEvent((PlaybackListener.EventInfo) target,
                        (String) value);
                break;
            default:
                ((PlaybackListener) player).onNotify();
                break;
        }
    }
}
