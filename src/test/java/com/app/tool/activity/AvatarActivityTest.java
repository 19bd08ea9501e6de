/*
 * Checks two avatar screens. The AvatarActivity gallery must build six tabs backed by six pager
 * pages. An AvatarDetailsActivity opened with the value "set", whose request fails, must close the
 * loading dialog and set no list adapter.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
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
public class AvatarActivityTest {
    @Test
    public void theGalleryHasSixTabsAndAFailedDetailRequestListsNothing() {
        AvatarActivity gallery = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // The pause gives the tab and pager setup time to finish before the counts are read.
        ImageToolsTestSupport.pause(300);
        assertEquals(6, gallery.binding.tab.getTabCount());
        assertEquals(6, gallery.binding.viewPager.getAdapter().getItemCount());

        // The key is built by the same Utils.stringDecrypt call with 44 that the screen is
        // expected to read it with; a different key would leave the extra unseen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarDetailsActivity.class)
                .putExtra(Utils.stringDecrypt("", 44), "set");
        AvatarDetailsActivity details = Robolectric.buildActivity(AvatarDetailsActivity.class, intent).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(details.binding.rv.getAdapter());
    }
}
