/*
 * Checks that Base64Activity's encode button (button2) and decode button (button1) both replace
 * the output text with an empty string for the inputs given.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {
    // The charset name the screen passes is a hidden string (""), which no charset carries: the
    // coder reports that as an empty result instead of failing.
    @Test
    public void encodeAndDecodeGoThroughTheHiddenCharset() {
        Base64Activity activity = Robolectric.buildActivity(Base64Activity.class).setup().get();
        // Preloading "old" proves that the empty output was written by the click rather than left
        // over from before.
        activity.binding.textview.setText("old");
        activity.binding.textInputEditText.setText("hello");
        activity.binding.button2.performClick();
        assertEquals("", activity.binding.textview.getText().toString());

        activity.binding.textview.setText("old");
        // A well-formed Base64 input, so an empty result cannot come from malformed text.
        activity.binding.textInputEditText.setText("aGVsbG8=");
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
