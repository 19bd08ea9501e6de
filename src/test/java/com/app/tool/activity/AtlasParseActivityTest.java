/*
 * Checks that AtlasParseActivity, given text that contains a link and with one API entry
 * configured, starts AtlasActivity and passes the text along. FirstActivity.atlas_api is static
 * shared state. The test adds an entry before building the activity, and clearConfig empties the
 * list after each test so later tests start without it.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.ui.AtlasActivity;
import com.app.ui.FirstActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AtlasParseActivityTest {
    @After
    public void clearConfig() {
        FirstActivity.atlas_api.clear();
    }

    @Test
    public void aShareLinkOpensTheImageSetWithTheChosenApi() {
        // One empty map gives the screen an entry in atlas_api to pick as the API.
        FirstActivity.atlas_api.add(new HashMap<>());
        AtlasParseActivity activity = Robolectric.buildActivity(AtlasParseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("look https://example.com/s/1");
        activity.binding.fab.performClick();

        // getNextStartedActivity returns the intent that the fab tap started, or null if the tap
        // started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtlasActivity.class.getName(), next.getComponent().getClassName());
        // Both extra keys are hidden (""), so the link, put last, is what the key holds.
        assertEquals("look https://example.com/s/1", next.getStringExtra(""));
    }
}
