/*
 * Verifies that UrlActivity lists every entry of the static FirstActivity.link list, one row each,
 * and routes a click by the entry's value. The first entry here opens BrowserActivity inside the
 * app. The second starts an intent whose data is its address.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {
    @Test
    public void listsTheConfiguredLinksAndOpensThemInTheBrowserOrOutside() {
        Application app = RuntimeEnvironment.getApplication();
        // The link list must be filled before the activity is built, because the rows are made
        // from it when the activity is created.
        FirstActivity.link = new ArrayList<>();
        FirstActivity.link.add(new HashMap<>());
        FirstActivity.link.get(0).put("", "");
        FirstActivity.link.add(new HashMap<>());
        FirstActivity.link.get(1).put("", "https://example.org/link");
        UrlActivity links = Robolectric.buildActivity(UrlActivity.class).setup().get();

        assertEquals(2, links.binding.rv.getAdapter().getItemCount());
        links.binding.rv.getChildAt(0).performClick();
        // Each click's intent is popped right after that click, so each check sees only the intent
        // from its own click.
        assertEquals(BrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        links.binding.rv.getChildAt(1).performClick();
        assertEquals("https://example.org/link", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
