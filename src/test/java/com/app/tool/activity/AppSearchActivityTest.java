package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSearchActivityTest {
    // The app-search API address is hidden: the search fails, the dialog closes, no list.
    @Test
    public void aSearchThatCannotReachTheApiShowsNoApps() {
        AppSearchActivity activity = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("music");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null || activity.binding.rv.getAdapter().getItemCount() == 0);
    }
}
