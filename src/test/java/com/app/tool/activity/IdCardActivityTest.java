/*
 * Checks that a failed ID-card query closes the loading dialog and then offers the error text in a
 * dialog whose message contains "Exception".
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {
    // The ID-card API address is hidden, so the request fails: the error is offered for copying.
    @Test
    public void aQueryThatCannotReachTheApiShowsTheError() {
        IdCardActivity activity = Robolectric.buildActivity(IdCardActivity.class).setup().get();
        activity.binding.textInputEditText.setText("110101199003070011");
        activity.binding.button2.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // The latest dialog is the one shown after the loading dialog closed; its message is read
        // from the standard android.R.id.message view.
        Dialog copy = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) copy.findViewById(android.R.id.message)).getText().toString().contains("Exception"));
    }
}
