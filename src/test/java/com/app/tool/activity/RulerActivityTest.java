/*
 * Checks the ruler's calibration slider: it starts at 2.54, a touch released near the right end of
 * the track moves it to about its maximum, the value is written to shared preferences, and a new
 * ruler screen reads it back.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {
    @Test
    public void calibrationIsSavedWhenTheSliderIsReleasedAndShownNextTime() {
        ActivityController<RulerActivity> controller = Robolectric.buildActivity(RulerActivity.class).setup();
        Slider slider = controller.get().binding.seekbar;
        assertEquals(2.54f, slider.getValue(), 0.001f);

        // One pixel inside the right track padding lands just short of the track end, so the
        // resulting value is within 0.05 of valueTo.
        float x = slider.getWidth() - slider.getTrackSidePadding() - 1;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        // Both a down and an up event are dispatched so the slider sees a complete press and
        // release.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        float calibrated = slider.getValue();
        assertEquals(slider.getValueTo(), calibrated, 0.05f);

        float saved = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).getFloat("", 0);
        assertEquals(calibrated, saved, 0.0001f);
        // The first screen is fully destroyed before a second one is built, so the second must get
        // the value from storage rather than from this instance.
        controller.pause().stop().destroy();

        RulerActivity again = Robolectric.buildActivity(RulerActivity.class).setup().get();
        assertEquals(calibrated, again.binding.seekbar.getValue(), 0.0001f);
    }
}
