/*
 * Checks the special text screen: button2 writes the converted input into the textview using the
 * chosen style, and button1 clears both the textview and the input field.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialTextActivityTest {
    // The ten style names and their decorations are hidden strings (""), so every style matches
    // the empty choice and inserts nothing: the text comes out as it went in.
    @Test
    public void convertsWithTheChosenStyleAndClears() {
        SpecialTextActivity activity = Robolectric.buildActivity(SpecialTextActivity.class).setup().get();
        activity.binding.textInputEditText.setText("abc");
        activity.binding.button2.performClick();
        assertEquals("abc", activity.binding.textview.getText().toString());

        // Clearing empties the input as well as the result, as the two assertions below show.
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textview.getText().toString());
        assertEquals("", activity.binding.textInputEditText.getText().toString());
    }
}
