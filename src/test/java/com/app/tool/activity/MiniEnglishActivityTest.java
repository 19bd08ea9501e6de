/*
 * Checks MiniEnglishActivity's two buttons. One converts the typed text and shows the result, and
 * the other clears the input field.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniEnglishActivityTest {
    // The 26 small-caps letters are hidden strings, so what shows is the upper-case step.
    @Test
    public void convertsToUpperCaseThenClears() {
        MiniEnglishActivity activity = Robolectric.buildActivity(MiniEnglishActivity.class).setup().get();
        activity.binding.textInputEditText.setText("Hello world");
        // button2 runs the conversion and writes the result into textview.
        activity.binding.button2.performClick();
        assertEquals("HELLO WORLD", activity.binding.textview.getText().toString());

        // button1 clears the input field; only the input is checked afterward.
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textInputEditText.getText().toString());
    }
}
