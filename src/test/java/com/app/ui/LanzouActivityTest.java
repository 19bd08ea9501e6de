/*
 * Checks that LanzouActivity shows both cards, that the first card's top-left corner has a
 * positive size, and that the back button finishes the activity.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanzouActivityTest {
    @Test
    public void showsItsTwoCardsAndTheBackButtonLeaves() {
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.cardOne.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cardTwo.getVisibility());
        // the top corners of the first card are rounded, the second is rounded all round
        assertTrue(activity.binding.cardOne.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new android.graphics.RectF(0, 0, 100, 100)) > 0);

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
