/*
 * Follows the floating clock from the permission gate to the removal of its overlay. Without the
 * overlay permission, button1 starts nothing; once the permission is granted it starts
 * FloatingTimeService. Robolectric only records started services, so the test builds the service
 * itself with ServiceController, finds the clock text among the views added to the WindowManager
 * and checks that it shows digits and changes within 50 ms. Finally button2 stops the service, and
 * destroy must take the overlay away.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.ui.R;
import com.app.xx1rjk33.tool.service.FloatingTimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatTimeActivityTest {
    @Test
    public void startsAFloatingClockOnceTheOverlayIsAllowed() {
        FloatTimeActivity activity = Robolectric.buildActivity(FloatTimeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        // getNextStartedService removes the recorded intent as it returns it; null here means the
        // click started nothing.
        assertNull("no overlay permission: nothing starts", shadowOf(activity).getNextStartedService());

        // the overlay permission's name is one of the hidden strings
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        activity.binding.button1.performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingTimeService.class.getName(), started.getComponent().getClassName());

        // Only create() runs, yet the overlay is found right after, so the service adds its view
        // while being created.
        ServiceController<FloatingTimeService> service = Robolectric.buildService(FloatingTimeService.class, started).create();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windows);
        TextView clock = null;
        // Keeps the first window that contains condstext and skips the rest; if no window has it,
        // clock stays null and the next line fails with a NullPointerException.
        for (View window : shadowWindows.getViews()) {
            clock = clock != null ? clock : window.findViewById(R.id.condstext);
        }
        String first = clock.getText().toString();
        assertTrue(first, first.matches("\\d{4,9}")); // h m s ms, joined by the hidden separators
        // The display must change after only 50 ms of looper time, so it is redrawn by a posted
        // update that repeats in less than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNotEquals(first, clock.getText().toString());

        activity.binding.button2.performClick();
        // stopService calls are recorded like starts, so the stop request can be checked here
        // without a running service.
        assertEquals(FloatingTimeService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // destroy runs the service's teardown, which must remove its view from the window manager;
        // the loop then checks that no window still holds condstext.
        service.destroy();
        for (View window : shadowWindows.getViews()) {
            assertNull("the overlay is gone", window.findViewById(R.id.condstext));
        }
    }
}
