/*
 * Checks that a phone-number lookup that cannot reach its API shows the loading dialog during the
 * request and ends with an error dialog. The test waits until the loading dialog closes and then
 * reads the newest dialog.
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
public class PhoneAttributionActivityTest {
    // The attribution API address is hidden, so the request fails: the error is offered for copying.
    @Test
    public void aQueryThatCannotReachTheApiShowsTheError() {
        PhoneAttributionActivity activity = Robolectric.buildActivity(PhoneAttributionActivity.class).setup().get();
        activity.binding.textInputEditText.setText("13800138000");
        activity.binding.button2.performClick();
        // The loading dialog is already showing right after the click, so the request completes
        // later and not within the click.
        assertTrue(Utils.loadDialog.isShowing());

        // Polls until the loading dialog has closed, which happens once the failed request
        // returns.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        Dialog copy = ShadowDialog.getLatestDialog();
        // Only the word Exception is required in the message, so any network failure passes the
        // test.
        assertTrue(((TextView) copy.findViewById(android.R.id.message)).getText().toString().contains("Exception"));
    }
}
