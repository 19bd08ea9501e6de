/*
 * Checks the picture search: the fab opens the picker, a picked 8 by 8 red PNG is uploaded, and
 * when the upload fails the loading dialog closes while the screen stays open.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPictureActivityTest {
    @Test
    public void aPickedPictureIsUploadedForTheSearchAndAFailedUploadClosesTheLoadingDialog() throws Exception {
        SearchPictureActivity activity = Robolectric.buildActivity(SearchPictureActivity.class).setup().get();
        activity.binding.fab.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("find.png", ImageToolsTestSupport.solid(8, 8, Color.RED)));
        // The upload result arrives later, so the test waits for the dialog to go before
        // asserting.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertFalse(activity.isFinishing());
    }
}
