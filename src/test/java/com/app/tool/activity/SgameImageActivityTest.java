/*
 * Checks that when the hero list request made on start fails, the loading dialog closes and
 * neither list gets an adapter.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SgameImageActivityTest {
    @Test
    public void aFailedHeroListRequestClosesTheLoadingDialogAndListsNothing() {
        SgameImageActivity activity = Robolectric.buildActivity(SgameImageActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // Both rv and rv1 stay without adapters, so the failed request fills neither list.
        assertNull(activity.binding.rv.getAdapter());
        assertNull(activity.binding.rv1.getAdapter());
    }
}
