/*
 * Starts the board screen twice with one intent. The first run carries only text and checks the
 * default look: white text on black at 120sp. Then an int replaces that extra, and the second run
 * checks that the int becomes the text colour.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordBoardShowActivityTest {
    @Test
    public void showsTheBoardTextLargeInItsColours() {
        // WordBoardActivity puts its extras under one hidden key, so the last value put is what each getter
        // of its type reads: first the text alone, then an int that colours and sizes the board.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordBoardShowActivity.class)
                .putExtra("", "Hello board");
        // setup() drives create, start and resume, so the binding is filled in before anything
        // reads it.
        WordBoardShowActivity activity = Robolectric.buildActivity(WordBoardShowActivity.class, intent).setup().get();
        assertEquals("Hello board", activity.binding.txt.getText().toString());
        assertEquals(Color.WHITE, activity.binding.txt.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.binding.txt.getBackground()).getColor());
        // Text size is held in pixels, so the expected 120sp is converted with the activity's own
        // display metrics; the 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 120, activity.getResources().getDisplayMetrics());
        assertEquals(px, activity.binding.txt.getTextSize(), 0.01f);

        // Same key, so the int 48 replaces the string in the extras; the first activity is left as
        // it was, and only the new one sees 48.
        intent.putExtra("", 48);
        activity = Robolectric.buildActivity(WordBoardShowActivity.class, intent).setup().get();
        assertEquals(48, activity.binding.txt.getCurrentTextColor());
    }
}
