/*
 * Checks the translation screen: swap exchanges the source and target indexes from 0 and 1 to 1
 * and 0, and a translation request that fails dismisses the loading dialog and writes text
 * containing Exception into the result view.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationActivityTest {
    // The translation API address is hidden: the request fails and its error takes the result's place.
    @Test
    public void aTranslationThatCannotReachTheApiShowsTheError() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        activity.binding.swap.performClick();
        // The indexes are read as fields, so the swap is checked on the activity's state rather
        // than on its labels.
        assertEquals(1, activity.from);
        assertEquals(0, activity.to);

        activity.binding.textInputEditText.setText("hello");
        activity.binding.button2.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // Only the word Exception is checked, so the exact error message may vary.
        assertTrue(activity.binding.textview.getText().toString().contains("Exception"));
    }
}
