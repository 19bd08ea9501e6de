/*
 * Pairs a sticker refresh listener with a dispatcher call that reports an error event to a
 * PlaybackListener. The two fields change meaning by role. For refresh they are a StickerFragment
 * and its FragmentWallBinding; for invoke they are an EventInfo and the Exception passed to
 * onErrorEvent.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dispatch.ListenerDispatcher;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import playback.PlaybackListener;

public final class StickerErrorCallback implements OnRefreshListener, ListenerDispatcher.ListenerCall {
    public final Object target;
    /**
     * Despite its name, refresh casts this to FragmentWallBinding, so it holds an Exception only
     * in instances used with invoke.
     */
    public final Object error;

    public StickerErrorCallback(Object target, Object error) {
        this.target = target;
        this.error = error;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        StickerFragment.refresh((StickerFragment) target, (FragmentWallBinding) error, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void invoke(Object player) {
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) target;
        Exception exception = (Exception) error;
        ((PlaybackListener) player).onErrorEvent(eventInfo, exception);
    }
}
