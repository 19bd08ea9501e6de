/*
 * Checks the sorting search: pressing the keyboard action on typed text opens the shared loading
 * dialog, and when the request fails the dialog is dismissed and the answer card keeps the
 * visibility it had before the search.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RubbishActivityTest {
    // The sorting API address is hidden: searching from the keyboard fails, the dialog closes.
    @Test
    public void aSearchThatCannotReachTheApiShowsNoAnswer() {
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        // The card's starting visibility is saved so the final check does not depend on how the
        // layout first shows it.
        int before = activity.binding.cardview.getVisibility();
        activity.binding.textInputEditText.setText("battery");
        ImageToolsTestSupport.pressImeAction(activity.binding.textInputEditText);
        assertTrue(Utils.loadDialog.isShowing());

        // The failure arrives later, so the test waits for the dialog to close before checking.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.cardview.getVisibility() == before);
    }
}
