/*
 * Checks both wallpaper screens against failing requests: the category screen closes its loading
 * dialog on start with no adapter, and the list screen, opened with an intent extra whose value is
 * 4, does the same.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperOneActivityTest {
    @Test
    public void failedCategoryAndListRequestsCloseTheLoadingDialogAndListNothing() {
        WallpaperOneActivity categories = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // Each screen starts its request on creation, so the test waits after each setup before
        // checking.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(categories.binding.rv.getAdapter());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class)
                .putExtra(Utils.stringDecrypt("", 39), "4");
        WallpaperTwoActivity list = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(list.binding.rv.getAdapter());
    }
}
