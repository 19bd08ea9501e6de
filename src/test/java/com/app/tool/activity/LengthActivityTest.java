/*
 * Checks the length converter, where typing into one field rewrites every other field in its own
 * unit. The field being edited is the one whose text drives the others. Each test therefore marks
 * a field as active, by a touch or by focus, before setting its text.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LengthActivityTest {
    @Test
    public void oneKilometreIsShownInEveryUnit() {
        LengthActivity activity = Robolectric.buildActivity(LengthActivity.class).setup().get();
        // A bare ACTION_DOWN at (0, 0) is enough to make the kilometre field the active one.
        activity.binding.kmiEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.binding.kmiEdit.setText("1");

        // Tolerances grow with the value because larger results carry larger double rounding. For
        // 1 km the last field shows 1e12, where a delta of 1 still checks about twelve significant
        // digits.
        assertEquals(1000.0, Double.parseDouble(activity.binding.miEdit.getText().toString()), 1e-9);
        assertEquals(10000.0, Double.parseDouble(activity.binding.fenmiEdit.getText().toString()), 1e-9);
        assertEquals(100000.0, Double.parseDouble(activity.binding.limiEdit.getText().toString()), 1e-9);
        assertEquals(1e6, Double.parseDouble(activity.binding.haomiEdit.getText().toString()), 1e-6);
        assertEquals(1e9, Double.parseDouble(activity.binding.weimiEdit.getText().toString()), 1e-3);
        assertEquals(1e12, Double.parseDouble(activity.binding.namiEdit.getText().toString()), 1);
    }

    // A field reached with the keyboard's next key converts from itself, not from the field left.
    @Test
    public void theFieldReachedWithTheNextKeyIsTheOneConverted() {
        LengthActivity activity = Robolectric.buildActivity(LengthActivity.class).setup().get();
        activity.binding.kmiEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.binding.kmiEdit.setText("1");
        activity.binding.miEdit.requestFocus();
        activity.binding.miEdit.setText("500");

        assertEquals("500", activity.binding.miEdit.getText().toString());
        // Typing 500 in the metre field converts back to 0.5 km, and the metre field keeps the
        // typed text instead of being rewritten.
        assertEquals(0.5, Double.parseDouble(activity.binding.kmiEdit.getText().toString()), 1e-9);
    }
}
