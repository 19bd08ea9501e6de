/*
 * Starts the first screen with no reachable configuration server and follows its source picker.
 * Each failed load shows a single-choice dialog of six sources with the next one checked.
 * Confirming retries, and after the sixth failure the activity finishes. The second test feeds an
 * answer straight to ConfigCallback and checks that one which fails to decrypt also brings the
 * picker back.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class FirstActivityTest {
    @Test
    public void withoutAServerTheSourceDialogComesBackUntilTheSixthFailureCloses() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Failure n leaves item n checked, from 1 up to 5; the fifth confirm causes the sixth
        // failure, which finishes the activity instead of asking again.
        for (int failure = 1; failure < 6; failure++) {
            AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(sources.isShowing());
            assertEquals(6, sources.getListView().getCount());
            assertEquals(failure, sources.getListView().getCheckedItemPosition());
            assertFalse(activity.isFinishing());
            sources.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConfigurationThatDoesNotDecryptAlsoAsksForAnotherSource() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the key and iv are hidden (""), so the cipher refuses any answer
        new ConfigCallback(activity).onResponse("c2VjcmV0IGNvbmZpZw==", 0);
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        assertEquals(2, sources.getListView().getCheckedItemPosition());
    }
}
