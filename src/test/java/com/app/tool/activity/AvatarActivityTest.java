/*
 * Robolectric tests of the avatar gallery. The first checks that AvatarActivity builds six tabs
 * and six pages, then opens AvatarDetailsActivity for a set whose detail request fails and checks
 * that no adapter is set once loading ends. The second recreates the gallery after it has begun
 * loading and checks that six pages come back.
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {
    @Test
    public void theGalleryHasSixTabsAndAFailedDetailRequestListsNothing() {
        AvatarActivity gallery = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // The short pause gives the tabs and pages time to attach before they are counted.
        ImageToolsTestSupport.pause(300);
        // The tab layout and the pager adapter are expected to agree on six entries.
        assertEquals(6, gallery.binding.tab.getTabCount());
        assertEquals(6, gallery.binding.viewPager.getAdapter().getItemCount());

        // The extra's key is computed by Utils.stringDecrypt with 44, and the value is the set
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarDetailsActivity.class)
                .putExtra(Utils.stringDecrypt("", 44), "set");
        AvatarDetailsActivity details = Robolectric.buildActivity(AvatarDetailsActivity.class, intent).setup().get();
        // The test waits for loading to end, since the failure is reported asynchronously.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // A failed detail request leaves the list with no adapter rather than an empty one.
        assertNull(details.binding.rv.getAdapter());
    }

    // Rotation or a restore brings the gallery back; the pages it had begun to load and then let go do not stop it.
    @Test
    public void theGalleryComesBackWhenTheScreenIsRecreated() {
        ActivityController<AvatarActivity> gallery = Robolectric.buildActivity(AvatarActivity.class).setup();
        ImageToolsTestSupport.pause(300);
        // recreate() is called while the pages started before it may still be loading.
        gallery.recreate();
        ImageToolsTestSupport.pause(300);
        // The rebuilt activity has its own binding, reached through gallery.get().
        assertEquals(6, gallery.get().binding.viewPager.getAdapter().getItemCount());
    }
}
