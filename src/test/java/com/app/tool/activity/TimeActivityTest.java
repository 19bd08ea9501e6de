/*
 * Checks the clock screen's controls: add and minus change the ticker's text size by 10 each, a
 * tap on the root toggles the control bar between gone and visible, and the colour button swaps
 * the icon between two brightness drawables.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {
    @Test
    public void clockControlsResizeTheDigitsHideTheBarAndSwitchColours() {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        float size = activity.binding.tickerView.getTextSize();
        activity.binding.add.performClick();
        assertEquals(size + 10, activity.binding.tickerView.getTextSize(), 0.01f);
        activity.binding.minus.performClick();
        activity.binding.minus.performClick();
        // One add from size gives size plus 10, and two minus then give size minus 10, so each
        // step is the same 10 in both directions.
        assertEquals(size - 10, activity.binding.tickerView.getTextSize(), 0.01f);

        activity.binding.getRoot().performClick();
        assertEquals(View.GONE, activity.binding.layout.getVisibility());
        activity.binding.getRoot().performClick();
        assertEquals(View.VISIBLE, activity.binding.layout.getVisibility());

        // The icon is identified by the resource it was created from, which Robolectric's drawable
        // shadow records.
        assertEquals(R.drawable.twotone_brightness_4_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        activity.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_low_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        activity.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_4_24, shadowOf(activity.binding.colorImg.getDrawable()).getCreatedFromResId());
        // Idling at the end runs any main-thread work the clicks left queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
