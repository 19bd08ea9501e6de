package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacardActivityTest {
    @Test
    public void thePlacardIsRequestedOnlyForAnEnteredText() {
        PlacardActivity activity = Robolectric.buildActivity(PlacardActivity.class).setup().get();
        activity.binding.button2.performClick(); // saving before a placard is shown does nothing
        ImageToolsTestSupport.idle();
        activity.binding.button1.performClick();
        assertTrue(ImageToolsTestSupport.loadingGone());
        activity.binding.textInputEditText.setText("OPEN");
        activity.binding.button1.performClick();
        // The picture of the hidden generator address is being loaded; it cannot be had here, which ends the wait.
        assertTrue(Utils.loadDialog.isShowing());
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
