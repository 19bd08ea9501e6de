/*
 * Checks the volume converter. Typing into the cubic metre field fills every other unit field.
 * When focus has moved, the focused field is the one converted from.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {
    @Test
    public void oneCubicMetreIsShownInEveryUnit() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        // Setting the text alone triggers the conversion; no button is pressed.
        activity.binding.mEdit.setText("1");

        // 1 cubic metre is 1000 cubic decimetres, 1e6 cubic centimetres, 1e9 cubic millimetres,
        // 1000 litres and 1e6 millilitres. The tolerances grow with the value because each field's
        // text is parsed as a double.
        assertEquals(1000.0, Double.parseDouble(activity.binding.dmEdit.getText().toString()), 1e-9);
        assertEquals(1e6, Double.parseDouble(activity.binding.cmEdit.getText().toString()), 1e-6);
        assertEquals(1e9, Double.parseDouble(activity.binding.mmEdit.getText().toString()), 1e-3);
        assertEquals(1000.0, Double.parseDouble(activity.binding.lEdit.getText().toString()), 1e-9);
        assertEquals(1e6, Double.parseDouble(activity.binding.mlEdit.getText().toString()), 1e-6);
    }

    // A field reached with the keyboard's next key converts from itself, not from the field left.
    @Test
    public void theFieldReachedWithTheNextKeyIsTheOneConverted() {
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        activity.binding.mEdit.setText("1");
        // Focus moves to lEdit before its text changes, so the converter must follow focus rather
        // than the field it last converted from.
        activity.binding.lEdit.requestFocus();
        activity.binding.lEdit.setText("500");

        // lEdit keeps 500, so it was not overwritten from mEdit, and 500 litres converts back to
        // 0.5 cubic metres.
        assertEquals("500", activity.binding.lEdit.getText().toString());
        assertEquals(0.5, Double.parseDouble(activity.binding.mEdit.getText().toString()), 1e-9);
    }
}
