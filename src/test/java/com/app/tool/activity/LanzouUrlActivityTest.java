/*
 * Checks that submitting a share-page address through the keyboard action shows the loading
 * dialog, that the failed load closes it, and that no link text is shown.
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
public class LanzouUrlActivityTest {
    // The share page request carries a header whose name is hidden (""), which no request
    // accepts: the call fails, the dialog closes and no link is shown.
    @Test
    public void aSharePageThatCannotBeLoadedShowsNoLink() {
        LanzouUrlActivity activity = Robolectric.buildActivity(LanzouUrlActivity.class).setup().get();
        // A loopback address, so no outside host is contacted.
        activity.binding.textInputEditText.setText("http://127.0.0.1:9/s/abc");
        // pressImeAction sends the field's own configured action and first asserts that the field
        // is single-line.
        ImageToolsTestSupport.pressImeAction(activity.binding.textInputEditText);
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.textview.getText().length() == 0);
    }
}
