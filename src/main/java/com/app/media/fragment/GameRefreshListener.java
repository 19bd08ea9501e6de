/*
 * Bridges the refresh layout's callback to the static GameFragment.refresh, passing along the page
 * and binding fixed at construction.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull-to-refresh of a game list page: {@link GameFragment#refresh}. */
public final class GameRefreshListener implements OnRefreshListener {
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    public GameRefreshListener(GameFragment fragment, FragmentMovieBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The cast requires this listener to be registered on a SmartRefreshLayout; any other
        // RefreshLayout would throw ClassCastException.
        GameFragment.refresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
