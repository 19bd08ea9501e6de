/*
 * Serves two unrelated callbacks: dictionary list item clicks go to a handler expecting a HashMap
 * item, and slider labels use the random screen's seek value formatter.
 */
package com.app.tool.activity;

import android.view.View;

import com.app.xx1rjk33.base.BaseAdapter;

import java.util.HashMap;

public final class DictionaryItemListener implements BaseAdapter.OnItemClickListener,
        SliderSupport.ValueFormatter {

    @Override
    public final void onClick(View view, Object item, int position) {
        // The item must be a HashMap or the cast throws.
        DictionaryActivity$2.doNothing(view, (HashMap) item, position);
    }

    @Override
    public final String formatLabel(float value) {
        return RandomActivity.formatSeekValue(value);
    }
}
