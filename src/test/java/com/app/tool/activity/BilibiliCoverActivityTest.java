/*
 * Types a video id into BilibiliCoverActivity and taps the search button. With the request
 * failing, the test expects the loading dialog to open and then close, and the image view to
 * remain without a drawable.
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
public class BilibiliCoverActivityTest {
    // The cover API address is hidden: the request fails, the loading dialog closes, no picture.
    @Test
    public void aSearchThatCannotReachTheApiLeavesNoCover() {
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("BV1xx411c7mD");
        activity.binding.button1.performClick();
        // The dialog is checked right after the tap, before any response arrives, so the click has
        // to show it synchronously.
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);
    }
}
