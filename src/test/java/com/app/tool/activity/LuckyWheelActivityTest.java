/*
 * Drives LuckyWheelActivity through adding names in its dialog, saving them and spinning the
 * wheel. After the positive button is clicked, the saved preference holds the entered text. After
 * the looper's clock moves ahead, the wheel's resting angle must fall in the middle of a sector.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest {
    @Test
    public void savesTheNamesAndStopsTheWheelOnOneOfThem() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // The fab opens the name-entry dialog, and idling the main looper makes sure the dialog is
        // shown before it is looked up.
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("ABC");
        // The positive button is what stores the names, so the preference check must come after
        // it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // names and prefs both use hidden keys: the text is split between every character
        assertEquals("ABC", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));

        activity.binding.go.performClick();
        // Moves the main looper's clock ahead 5 seconds so the spin animation runs to its end and
        // the rotation stops changing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Brings any rotation, even a negative one, into [0, 360), for example -30 becomes (-30 +
        // 360) % 360 = 330.
        float stop = ((activity.binding.rotatePan.getRotation() % 360) + 360) % 360;
        // three sectors of 120°: the wheel rests with one sector's middle under the pointer
        assertEquals(0, Math.round(stop - 60) % 120);
    }
}
