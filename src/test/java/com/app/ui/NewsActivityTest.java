/*
 * Drives NewsActivity under Robolectric and checks two things through its view binding. The toggle
 * group flips which of two panels is shown, and the toolbar's navigation button ends the activity.
 * Each test builds its own activity with setup(), so no state carries between tests.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Test
    public void theToggleSwitchesBetweenThePictureAndTheSecondPanel() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();

        // Checking b2 must hide linear1 and show linear2, and checking b1 afterwards must restore
        // the reverse, so the listener is tested in both directions.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(View.GONE, activity.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linear2.getVisibility());

        activity.binding.toggle.check(R.id.b1);
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());
        assertEquals(View.GONE, activity.binding.linear2.getVisibility());
    }

    @Test
    public void theToolbarBackLeaves() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The navigation icon is found as an ImageButton child of the toolbar and clicked.
        // isFinishing then shows that the click called finish.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
