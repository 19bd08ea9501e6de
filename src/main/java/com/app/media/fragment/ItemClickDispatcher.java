/*
 * Adapts the adapter's click interface to StickerPageCallback.dispatchItemClick, passing the view,
 * the row and its position.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/**
 * Item click of the sticker list (kind 0): hands the clicked row to StickerPageCallback.
 */
public final class ItemClickDispatcher implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public ItemClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // The row must be a HashMap; any other item type throws ClassCastException here.
        StickerPageCallback.dispatchItemClick(view, (HashMap) item, position);
    }
}
