/*
 * Covers the picture search screen. The fab starts a pick, and the picked picture is uploaded. An
 * upload that fails in the test host must end the loading wait without closing the screen. The
 * second test fills the screen's WebView history and checks how back presses walk it.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPictureActivityTest {
    @Test
    public void aPickedPictureIsUploadedForTheSearchAndAFailedUploadClosesTheLoadingDialog() throws Exception {
        SearchPictureActivity activity = Robolectric.buildActivity(SearchPictureActivity.class).setup().get();
        // The fab is clicked before the pick is delivered, the same order the other picture tests
        // use with their pick buttons.
        activity.binding.fab.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("find.png", ImageToolsTestSupport.solid(8, 8, Color.RED)));
        // No shadow is installed, so the real upload runs and fails, and that failure is what ends
        // the wait.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertFalse(activity.isFinishing());
    }

    // Back with pages behind goes one page back; with none it closes the screen.
    @Test
    public void backGoesOnePageBackBeforeTheScreenCloses() {
        SearchPictureActivity activity = Robolectric.buildActivity(SearchPictureActivity.class).setup().get();
        // The WebView is taken as the last child of binding.linear, so this cast fails if the
        // layout gains a later child.
        WebView web = (WebView) activity.binding.linear.getChildAt(activity.binding.linear.getChildCount() - 1);
        // Two pushed entries give a history of 1 then 2, with 2 current.
        shadowOf(web).pushEntryToHistory("https://example.org/1");
        shadowOf(web).pushEntryToHistory("https://example.org/2");
        // With 2 current, one back press makes 1 current and the screen stays.
        activity.onBackPressed();
        assertEquals("https://example.org/1", web.getUrl());
        assertFalse(activity.isFinishing());

        // Entry 1 has nothing behind it, so this back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
