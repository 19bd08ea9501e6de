/*
 * Runs the Morse converter both ways on one character through its two buttons. button2 encodes the
 * input into textview, and button1 decodes the input back into textview. Feeding the encoded
 * string back in must return the original character.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {
    // The letter codes are hidden strings, so a character outside the table (written as its code
    // point in dits and dahs) is the visible case.
    @Test
    public void encodesAndDecodesThroughItsButtons() {
        MorseActivity activity = Robolectric.buildActivity(MorseActivity.class).setup().get();
        activity.binding.textInputEditText.setText("\u4e2d");
        // The character is not in the letter table, so the encoder falls back to its code-point
        // form.
        activity.binding.button2.performClick();
        assertEquals("-..---...-.--.-/", activity.binding.textview.getText().toString());

        // The exact encoder output, trailing slash included, is fed back, so this is a round trip
        // through both directions.
        activity.binding.textInputEditText.setText("-..---...-.--.-/");
        activity.binding.button1.performClick();
        assertEquals("\u4e2d", activity.binding.textview.getText().toString());
    }
}
