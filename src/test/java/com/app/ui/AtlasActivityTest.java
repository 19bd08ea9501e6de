/*
 * Checks the image-set screen against one API entry in the static FirstActivity.atlas_api list.
 * The screen starts with an empty list and no download button. A direct call to its page callback
 * makes the list and the button visible, and the back button finishes it. The list is shared by
 * all tests, so it is filled before each test and emptied after it.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {
    // one image-set API from the configuration; its fields share the hidden key ""
    @Before
    public void config() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "");
        FirstActivity.atlas_api.add(api);
    }

    @After
    public void clear() {
        // Without this, entries pile up across tests and index 0 could point at a map another test
        // added.
        FirstActivity.atlas_api.clear();
    }

    @Test
    public void theSharedSetIsAskedForAndShownOnlyOnceAnAnswerArrives() {
        // as its (missing) caller would: the API's index and the shared text; both extras share the key ""
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class)
                .putExtra("", 0).putExtra("", "a set of pictures");
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the API address is hidden (""): both requests fail and no list or download button shows
        assertEquals(View.GONE, activity.binding.fab.getVisibility());
        // getListmap is a static accessor on the activity; an empty list confirms that no answer
        // filled it during setup.
        assertEquals(0, AtlasActivity.getListmap(activity).size());

        // Calling the callback by hand delivers an answer with no network, and it alone turns both
        // views visible.
        new AtlasPageCallback(activity).onResponse("ab", 0);
        assertEquals(View.VISIBLE, activity.binding.rv.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());

        activity.binding.back.performClick();
        // isFinishing is true right after the click, so the back button calls finish() directly.
        assertEquals(true, activity.isFinishing());
    }
}
