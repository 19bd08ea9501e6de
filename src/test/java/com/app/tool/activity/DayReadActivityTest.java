/*
 * Builds DayReadActivity, whose startup request shows the shared loading dialog. Once the request
 * fails, the test checks that the dialog has closed and that the article text view is empty.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayReadActivityTest {
    // The article loads on start from a hidden address: the request fails, the dialog closes.
    @Test
    public void anArticleThatCannotBeLoadedLeavesTheTextEmpty() {
        // Resetting the static field means a non-null dialog below must have been created by this
        // screen.
        Utils.loadDialog = null;
        DayReadActivity activity = Robolectric.buildActivity(DayReadActivity.class).setup().get();
        assertNotNull("the query shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.linear.getText().length() == 0);
    }
}
