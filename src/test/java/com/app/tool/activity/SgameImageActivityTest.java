/*
 * Checks the hero list screen's handling of its list request, which goes out as the activity is
 * set up. Without a shadow the request fails and both lists stay without adapters. With
 * ShadowRequestCall answering a one-element JSON array, the first list shows one row and the
 * loading wait ends.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SgameImageActivityTest {
    @Test
    public void aFailedHeroListRequestClosesTheLoadingDialogAndListsNothing() {
        SgameImageActivity activity = Robolectric.buildActivity(SgameImageActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // Neither rv nor rv1 gets an adapter when the list request fails.
        assertNull(activity.binding.rv.getAdapter());
        assertNull(activity.binding.rv1.getAdapter());
    }

    // A hero list that arrives is listed and ends the wait.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aHeroListThatArrivesIsListedAndClosesTheLoadingDialog() {
        // The answer is set before the activity is built because the request goes out during
        // setup.
        ShadowRequestCall.reset("[{\"\":\"hero\"}]");
        SgameImageActivity activity = Robolectric.buildActivity(SgameImageActivity.class).setup().get();
        // A second of main-looper time lets the shadowed answer be delivered and handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One array element gives exactly one row.
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        assertTrue(ImageToolsTestSupport.loadingGone());
    }
}
