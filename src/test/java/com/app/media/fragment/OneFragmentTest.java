/*
 * Checks the home tab of MainActivity against static FirstActivity data put in place before the
 * activity is built: a config, one banner page and two tool entries. The test finds the attached
 * OneFragment, clicks the banner's card and then each tool row, and reads the intent each click
 * started. The banner and the first tool must open BrowserActivity, and the second tool must start
 * an activity whose data is its link.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.ui.BrowserActivity;
import com.app.ui.FirstActivity;
import com.app.ui.MainActivity;
import com.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OneFragmentTest {
    @Test
    public void theHomeTabShowsTheConfiguredBannerAndToolsAndOpensThem() {
        // These statics are read when MainActivity builds its tabs, so they must be set before
        // buildActivity.
        FirstActivity.config = item("1.0");
        FirstActivity.banner = new ArrayList<>();
        FirstActivity.banner.add(item(""));
        FirstActivity.homeTools = new ArrayList<>();
        FirstActivity.homeTools.add(item(""));
        FirstActivity.homeTools.add(item("https://example.org/tool"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if OneFragment is not attached after the single idle, which
        // fails the test at once.
        OneFragment home = (OneFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OneFragment).findFirst().get();

        // a banner page or a tool whose type is the hidden "browser" value opens in the app's browser;
        // any other tool opens its link outside
        home.binding.banner.findViewById(R.id.cardview).performClick();
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, home.binding.rv.getAdapter().getItemCount());
        home.binding.rv.getChildAt(0).performClick();
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.binding.rv.getChildAt(1).performClick();
        assertEquals("https://example.org/tool", nextStarted().getDataString());
    }

    /**
     * Reads from the application shadow, so it sees activities started from any context of the
     * app; each call takes the next intent in order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a one-entry map under the shared key, so one value answers whichever field the screen
     * asks the map for.
     */
    private static HashMap<String, Object> item(String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }
}
