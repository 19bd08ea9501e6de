/*
 * Checks the marquee screen: with empty text the button shows an error and starts nothing; with
 * text it starts LedShowActivity, whose int extra matches the text-size slider.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LedActivityTest {
    @Test
    public void previewsTheTextAndOpensTheFullScreenMarquee() {
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();
        activity.binding.button.performClick();
        assertTrue("empty text is refused", activity.binding.textInputLayout.isErrorEnabled());
        // getNextStartedActivity returns null here, showing the empty text was refused before any
        // screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("HELLO");
        activity.binding.button.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        // all extras share the hidden key "": the last one, the text size slider, is what arrives
        assertEquals((int) activity.binding.seekbar1.getValue(), show.getIntExtra("", 0));
    }
}
