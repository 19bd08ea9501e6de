/*
 * Checks the random-number screen: with bounds 3 and 7 and the count slider at 40, pressing draw
 * fills the list with 40 entries, each within the bounds; with the lower bound empty, the first
 * field shows an error and no adapter is ever set.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.xx1rjk33.base.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {
    @Test
    public void drawsTheChosenCountOfNumbersWithinTheBounds() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("3");
        activity.binding.textInputEditText2.setText("7");
        activity.binding.seekbar1.setValue(40);
        activity.binding.button2.performClick();

        // The adapter holds one map per drawn number; the unchecked cast relies on the list using
        // a BaseAdapter of HashMap items.
        BaseAdapter<HashMap<String, Object>> adapter = (BaseAdapter<HashMap<String, Object>>) activity.binding.rv.getAdapter();
        assertEquals(40, adapter.getData().size());
        for (HashMap<String, Object> item : adapter.getData()) {
            int n = Integer.parseInt(String.valueOf(item.get("")));
            // Both ends are inclusive, so 3 and 7 themselves are accepted.
            assertTrue(n >= 3 && n <= 7);
        }
    }

    @Test
    public void anEmptyLowerBoundIsMarkedAndDrawsNothing() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        activity.binding.textInputEditText2.setText("7");
        activity.binding.button2.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());
        // A null adapter shows the draw stopped before any list was built.
        assertNull(activity.binding.rv.getAdapter());
    }
}
