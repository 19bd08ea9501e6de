/*
 * Exercises the clock screen's controls in one pass. Add and minus change the ticker's text size
 * in steps of 10. A click on the root toggles the control bar, and the colour button switches the
 * brightness icon back and forth. It ends by reading the private timer field through reflection,
 * destroying the activity, and checking that the timer refuses new work.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {
    @Test
    public void clockControlsResizeTheDigitsHideTheBarAndSwitchColours() throws Exception {
        ActivityController<TimeActivity> controller = Robolectric.buildActivity(TimeActivity.class).setup();
        TimeActivity activity = controller.get();
        // The starting size is read rather than assumed, so the checks hold for any default size.
        float size = activity.binding.tickerView.getTextSize();
        activity.binding.add.performClick();
        // One add click raises the size by 10.
        assertEquals(size + 10, activity.binding.tickerView.getTextSize(), 0.01f);
        activity.binding.minus.performClick();
        activity.binding.minus.performClick();
        // Two minus clicks from size + 10 give size - 10, so each minus click lowers the size by
        // 10.
        assertEquals(size - 10, activity.binding.tickerView.getTextSize(), 0.01f);

        // A first click on the root hides layout, and a second shows it again.
        activity.binding.getRoot().performClick();
        assertEquals(View.GONE, activity.binding.layout.getVisibility());
        activity.binding.getRoot().performClick();
        assertEquals(View.VISIBLE, activity.binding.layout.getVisibility());

        // The icon is identified by the resource id its drawable was created from, which the
        // shadow exposes.
        assertEquals(R.drawable.twotone_brightness_4_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        activity.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_low_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        activity.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_4_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        // Runs whatever the clicks posted to the main looper before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idle();

        // a closed clock screen stops its ticking: its timer takes no more work
        Field field = TimeActivity.class.getDeclaredField("timer");
        // The field is private, so setAccessible is needed before get.
        field.setAccessible(true);
        // The Timer is read before destroy, while the activity still holds it.
        Timer timer = (Timer) field.get(activity);
        controller.pause().stop().destroy();
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so the throw shows that destroying the screen cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
