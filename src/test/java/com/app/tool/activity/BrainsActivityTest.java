/*
 * Builds BrainsActivity, whose startup query shows the shared loading dialog. Once the query
 * fails, the test checks that the dialog has closed and that the first text field is still empty.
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
public class BrainsActivityTest {
    // A random riddle loads on start from a hidden address: the request fails, the dialog closes.
    @Test
    public void aRiddleThatCannotBeLoadedLeavesTheCardEmpty() {
        // Clearing the static field first means that a non-null dialog below was created by this
        // screen and not by an earlier test.
        Utils.loadDialog = null;
        BrainsActivity activity = Robolectric.buildActivity(BrainsActivity.class).setup().get();
        assertNotNull("the query shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.textInputEditText1.getText().length() == 0);
    }
}
