/*
 * Forwards an adapter item click to a static handler chosen by code: 0 goes to StickerPageCallback
 * and any other value to HcWallFragment. No target is stored, since both handlers are static and
 * take only the view, the item cast to HashMap and its position.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class StickerItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int type;

    public StickerItemClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View itemView, Object item, int position) {
        // type selects which list handles the click
        switch (type) {
            case 0:
                StickerPageCallback.dispatchItemClick(itemView, (HashMap) item, position);
                break;
            default:
                HcWallFragment.itemClick(itemView, (HashMap) item, position);
                break;
        }
    }
}
