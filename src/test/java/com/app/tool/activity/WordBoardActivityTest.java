/*
 * Checks the word board entry screen: pressing the fab with empty text marks the layout with an
 * error and starts nothing, while pressing it after typing starts WordBoardShowActivity with the
 * slider's value as an int extra.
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
public class WordBoardActivityTest {
    @Test
    public void opensTheBoardWithTheTypedText() {
        WordBoardActivity activity = Robolectric.buildActivity(WordBoardActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue("empty text is refused", activity.binding.textInputLayout.isErrorEnabled());
        // getNextStartedActivity returns null because nothing was started; it also removes what it
        // returns, so the later call sees only the second press.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("接机");
        activity.binding.fab.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordBoardShowActivity.class.getName(), show.getComponent().getClassName());
        // The slider's float value is cast to int before comparing, matching the int extra the
        // board receives.
        assertEquals((int) activity.binding.seekbar1.getValue(), show.getIntExtra("", 0));
    }
}
