/*
 * A Robolectric test of MainActivity's find tab. It seeds FirstActivity's static config and notice
 * list before building the activity, polls until an InformFragment appears, and checks that its
 * two rows open either BrowserActivity or an outside intent carrying the link. It then detaches
 * and reattaches the ThreeFragment to rebuild its view and checks that the tab count does not
 * double.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.ui.BrowserActivity;
import com.app.ui.FirstActivity;
import com.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class InformFragmentTest {
    @Test
    public void theFindTabShowsANoticeListWhoseLinksOpenInTheBrowserOrOutside() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before MainActivity is built, so startup finds it already
        // held.
        shadowOf(app).grantPermissions("");
        // FirstActivity.config and FirstActivity.inform are static and read by MainActivity, so
        // both must be filled before buildActivity.
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put("", "1.0");
        HashMap<String, Object> inApp = new HashMap<>();
        inApp.put("", "");
        HashMap<String, Object> outside = new HashMap<>();
        outside.put("", "https://example.org/notice");
        HashMap<String, Object> notices = new HashMap<>();
        notices.put("", Arrays.asList(inApp, outside));
        // One notices map holds both entries, in order: the in-app one first, then the one with an
        // https link.
        FirstActivity.inform = new ArrayList<>(Arrays.asList(notices));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        InformFragment list = null;
        // This polls for up to 100 rounds of 50 ms looper time plus 20 ms real sleep; the real
        // sleep gives other threads time to post their results to the main looper.
        for (int i = 0; i < 100 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            list = (InformFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof InformFragment).findFirst().orElse(null);
        }
        // Two rows, one per entry in the notice list.
        assertEquals(2, list.binding.rv.getAdapter().getItemCount());
        // The first row is the in-app entry, so its click starts BrowserActivity.
        list.binding.rv.getChildAt(0).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The second row's click starts an intent whose data is the entry's link.
        list.binding.rv.getChildAt(1).performClick();
        assertEquals("https://example.org/notice", shadowOf(app).getNextStartedActivity().getDataString());

        // The find tab's view built again shows its tabs once, not twice.
        ThreeFragment find = (ThreeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThreeFragment).findFirst().get();
        // Detach then attach destroys and rebuilds the fragment's view while keeping the fragment,
        // which runs its view setup a second time.
        main.getSupportFragmentManager().beginTransaction().detach(find).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(find).commitNow();
        // Twenty rounds give about one second of looper time for the rebuilt view's tab setup.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Two tabs; if the tabs were added again on each view build, this would be four.
        assertEquals(2, find.binding.tabs.getTabCount());
    }
}
