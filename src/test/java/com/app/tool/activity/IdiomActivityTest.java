/*
 * Checks that a failed idiom lookup shows and then closes the loading dialog and leaves the result
 * layout as it was.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomActivityTest {
    // The idiom page address is hidden: the request fails, the loading dialog closes, no card.
    @Test
    public void aLookupThatCannotReachThePageShowsNoResult() {
        IdiomActivity activity = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        // The starting visibility is recorded instead of assumed, so the test holds whatever the
        // layout sets at first.
        int before = activity.binding.layout.getVisibility();
        activity.binding.textInputEditText.setText("\u4e00\u5fc3\u4e00\u610f");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.layout.getVisibility() == before);
    }
}
