package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    // The dictionary API address is hidden: the request fails, the loading dialog closes, no list.
    @Test
    public void aLookupThatCannotReachTheApiEndsWithoutAList() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        activity.binding.textInputEditText.setText("\u5b57");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null || activity.binding.rv.getAdapter().getItemCount() == 0);
    }
}
