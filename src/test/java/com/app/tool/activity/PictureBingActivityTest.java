/*
 * Checks that when the daily wallpaper request fails, the loading dialog closes and no list
 * adapter is set. The request starts on its own during setup, so the test only waits.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureBingActivityTest {
    @Test
    public void aFailedDailyWallpaperRequestClosesTheLoadingDialogAndListsNothing() {
        PictureBingActivity activity = Robolectric.buildActivity(PictureBingActivity.class).setup().get();
        // Nothing is clicked. The request starts when the activity is set up, and the test waits
        // for its failure to close the loading dialog.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // A null adapter shows that the failure path never filled the list.
        assertNull(activity.binding.rv.getAdapter());
    }
}
