/*
 * Drives AbbreviationActivity under Robolectric by typing a query and firing the keyboard's IME
 * action. It checks that the shared loading dialog opens and that, once the request has failed,
 * the dialog has closed and no list adapter was ever set.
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
public class AbbreviationActivityTest {
    // The abbreviation API address is hidden: the search fails, the dialog closes, no list.
    @Test
    public void aSearchThatCannotReachTheApiShowsNoMeanings() {
        AbbreviationActivity activity = Robolectric.buildActivity(AbbreviationActivity.class).setup().get();
        activity.binding.textInputEditText.setText("nba");
        ImageToolsTestSupport.pressImeAction(activity.binding.textInputEditText);
        // Utils.loadDialog is a static field shared by every screen, so this reads whichever
        // dialog the IME action just showed.
        assertTrue(Utils.loadDialog.isShowing());

        // Waiting on loadingGone makes the checks below run only after the request has ended.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null);
    }
}
