/*
 * Checks the short video parse: typing text and pressing the fab opens a mode dialog, confirming
 * it starts the parse with its loading dialog, and when the parse cannot succeed the dialog closes
 * and the list keeps an empty adapter.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTestActivityTest {
    // The link goes through its redirects, then to a hidden parse API that cannot be reached:
    // the loading dialog closes and the list stays empty.
    @Test
    public void aLinkThatCannotBeParsedLeavesTheListEmpty() {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        activity.binding.textInputEditText.setText("not a link");
        activity.binding.fab.performClick();
        // The mode dialog is the latest dialog shown; its positive button starts the parse.
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing the static dialog between the two clicks proves the positive button, not the
        // fab, created the loading dialog.
        Utils.loadDialog = null;
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the parse shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        // This list has an adapter even after the failure, so the check is an item count of zero
        // rather than a null adapter.
        assertTrue(activity.binding.rv.getAdapter().getItemCount() == 0);
    }
}
