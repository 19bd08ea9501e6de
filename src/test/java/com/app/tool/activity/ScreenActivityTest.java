/*
 * Checks the full-screen colour test: each tap on the root view sets its background to the next
 * colour in a fixed sequence, and the tap after white finishes the activity.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {
    @Test
    public void eachTapShowsTheNextColourAndTheLastTapCloses() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View screen = activity.binding.getRoot();
        screen.performClick();
        // Colours are compared as exact ARGB ints, so a change of even one step in a channel fails
        // the check.
        assertEquals(0xFF00FF01, ((ColorDrawable) screen.getBackground()).getColor());
        screen.performClick();
        assertEquals(0xFF0000FE, ((ColorDrawable) screen.getBackground()).getColor());
        screen.performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) screen.getBackground()).getColor());
        // Three taps show three colours without finishing; the fourth tap closes the screen.
        assertFalse(activity.isFinishing());
        screen.performClick();
        assertTrue(activity.isFinishing());
    }
}
