/*
 * Checks that the chosen scale button is written to the system font-scale setting, that the choice
 * is shown again in a fresh instance, and that button1 puts the scale back to 1.0.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontSizeActivityTest {
    @Test
    public void writesTheChosenScaleToTheSystemSettings() throws Exception {
        // the settings permission and the setting's key are hidden strings ("")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // b4 is the button whose scale is 1.15, as the next assert reads back.
        activity.binding.toggle.check(R.id.b4);
        activity.binding.button2.performClick();
        assertEquals(1.15f, Settings.System.getFloat(activity.getContentResolver(), ""), 0.0001f);

        // A second, fresh instance: b4 being checked there shows the choice is restored from
        // stored state, not from the first instance's views.
        FontSizeActivity reopened = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(R.id.b4, reopened.binding.toggle.getCheckedButtonId());
        reopened.binding.button1.performClick();
        // Read through the first activity's resolver; system settings are global, so either
        // resolver sees the reset.
        assertEquals(1.0f, Settings.System.getFloat(activity.getContentResolver(), ""), 0.0001f);
    }
}
