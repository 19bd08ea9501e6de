/*
 * Checks the skin query screen: opened plainly, it shows the shared loading dialog on start and,
 * after the request fails, closes it with no adapter on the list; opened with the skins extra, a
 * SkinListCallback given a two-object array fills the list with two rows that are actually laid
 * out.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SgameQueryActivityTest {
    // The skin list loads on start from a hidden address: the request fails, the dialog closes.
    @Test
    public void aSkinListThatCannotBeLoadedStaysEmpty() {
        // The static dialog field is cleared first so the not-null check proves this screen
        // created a dialog, not an earlier test.
        Utils.loadDialog = null;
        SgameQueryActivity activity = Robolectric.buildActivity(SgameQueryActivity.class).setup().get();
        assertNotNull("the query shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null);
    }

    // Opened as ItemOnClick opens it; the skin list goes to the screen's own callback.
    @Test
    public void aSkinListIsLaidOutAsRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SgameQueryActivity.class).putExtra("", "skins");
        SgameQueryActivity activity = Robolectric.buildActivity(SgameQueryActivity.class, intent).setup().get();
        new SkinListCallback(activity).onResponse("[{\"\":\"a\"},{\"\":\"b\"}]", 0);
        // Idling the main looper for a second lets queued main-thread work such as layout run
        // before the list is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        // A child count above zero shows the rows were laid out as views, not only counted by the
        // adapter.
        assertTrue(activity.binding.rv.getChildCount() > 0);
    }
}
