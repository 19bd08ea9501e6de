/*
 * Serves as a list item-click listener that copies an item in RandomActivity, and as an event
 * callback that fires a listener's onEvent.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class RandomItemClickListener implements BaseAdapter.OnItemClickListener, dispatch.EventDispatcher.Event {
    public final Object activity;
    public final Object anchorView;

    /**
     * invoke ignores both stored fields; it only casts its argument to an EventListener and
     * triggers it.
     */
    @Override
    public final void invoke(Object object) {
        ((events.EventListener) object).onEvent();
    }

    public RandomItemClickListener(Object activity, Object anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v, Object data, int position) {
        // The anchor view stored at construction is passed ahead of the clicked view, so
        // onCopyItem receives both.
        RandomActivity.onCopyItem((RandomActivity) activity, (View) anchorView, v, (HashMap) data, position);
    }
}
