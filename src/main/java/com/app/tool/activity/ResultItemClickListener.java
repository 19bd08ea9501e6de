/*
 * Adapter item-click listener that dispatches on kind and casts target to the type that kind
 * expects.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

/** Item-click dispatcher: kind 0 shows the details of an app-search result. */
public final class ResultItemClickListener implements BaseAdapter.OnItemClickListener<HashMap<String, Object>> {
    public final int kind;
    public final Object target;

    public ResultItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view, HashMap<String, Object> item, int position) {
        // Other kinds are ignored; for kind 0, target must be a SearchResultListener or the cast
        // throws.
        if (kind == 0) {
            SearchResultListener.showDetail((SearchResultListener) target, view, item, position);
        }
    }
}
