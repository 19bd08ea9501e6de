/*
 * Forwards an adapter item click to a static list handler chosen by code: 0 sends it to
 * WallListCallback and any other value to SniffVideoFragment. The item is cast to HashMap, so the
 * adapter must supply map rows; no target is kept because both handlers are static.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class WallSniffClickListener implements BaseAdapter.OnItemClickListener {
    public final int type;

    public WallSniffClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View itemView, Object item, int position) {
        // type selects which list handles the click
        switch (type) {
            case 0:
                WallListCallback.onItemClick(itemView, (HashMap) item, position);
                break;
            default:
                SniffVideoFragment.onSniffItemClick(itemView, (HashMap) item, position);
                break;
        }
    }
}
