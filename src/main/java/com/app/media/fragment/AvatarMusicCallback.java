/*
 * Serves as a load-more listener for two paged fragments and as a ListenerDispatcher call that
 * forwards a detail event to a PlaybackListener. Both roles reuse the target and binding fields
 * with different types. For paging they are the fragment and its view binding; for dispatch they
 * are an EventInfo and an EventDetail.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentAvatarBinding;
import com.app.xx1rjk33.databinding.FragmentMusicTwoBinding;
import com.app.xx1rjk33.tool.fragment.AvatarFragment;

import detail.EventDetail;

import dispatch.ListenerDispatcher;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import playback.PlaybackListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class AvatarMusicCallback implements OnLoadMoreListener, ListenerDispatcher.ListenerCall {
    /**
     * Only 0 picks MusicTwoFragment; any other value loads more for AvatarFragment.
     */
    public final int type;
    public final Object target;
    public final Object binding;

    public AvatarMusicCallback(int type, Object target, Object binding) {
        this.type = type;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // type selects which fragment loads more
        switch (type) {
            case 0:
                MusicTwoFragment.loadMore((MusicTwoFragment) target, (FragmentMusicTwoBinding) binding, refreshLayout);
                break;
            default:
                AvatarFragment.loadMore((AvatarFragment) target, (FragmentAvatarBinding) binding, refreshLayout);
                break;
        }
    }

    @Override
    public final void invoke(Object player) {
        // Here target and binding hold event data rather than a fragment, so an instance built for
        // paging fails with ClassCastException if invoked.
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) target;
        EventDetail detail = (EventDetail) binding;
        ((PlaybackListener) player).onDetailEvent(eventInfo, detail);
    }
}
