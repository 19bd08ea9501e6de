/*
 * A click listener for the mode-switcher rows that keeps the search activity and its adapter as
 * plain objects and, on a click, casts them and passes them with the view, row and position to
 * SearchActivity.invokeSwitchItemSelected.
 */
package com.app.movie.fragment;

import android.view.View;

import com.app.ui.SearchActivity;
import com.app.xx1rjk33.adapter.SwitchListAdapter;
import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/** A row of the search hub's mode switcher: {@link SearchActivity#invokeSwitchItemSelected}. */
public final class SwitchItemClickListener implements BaseAdapter.OnItemClickListener<HashMap<String, Object>> {
    public final int kind;
    public final Object host;
    public final Object adapter;

    public SwitchItemClickListener(int kind, Object host, Object adapter) {
        this.kind = kind;
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view, HashMap<String, Object> item, int position) {
        // The casts happen at click time, so an object of another type given to the constructor
        // fails only on the first click, with a ClassCastException.
        SearchActivity.invokeSwitchItemSelected((SearchActivity) host, (SwitchListAdapter) adapter, view, item, position);
    }
}
