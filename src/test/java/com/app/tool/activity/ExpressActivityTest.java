package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.ui.FirstActivity;
import com.app.utility.tool.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {
    @After
    public void clearConfig() {
        FirstActivity.shortvideo_api.clear();
    }

    // The parse APIs come from the remote config; with one entry (its fields are hidden keys) the
    // query goes out, fails, and no video is shown.
    @Test
    public void aQueryThatCannotReachTheApiShowsNoVideo() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "");
        FirstActivity.shortvideo_api.add(api);
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        activity.binding.linear.setVisibility(View.INVISIBLE);
        activity.binding.textInputEditText.setText("SF1234567890");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.linear.getVisibility() == View.INVISIBLE);

        // with no parse API loaded, a query does nothing instead of stopping the app
        FirstActivity.shortvideo_api.clear();
        activity.binding.fab.performClick();
        assertFalse(Utils.loadDialog.isShowing());
    }

    // Back in full screen only leaves full screen; the next back closes the screen.
    @Test
    public void backInFullScreenLeavesFullScreenBeforeTheScreenCloses() {
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        activity.binding.videoview.startFullScreen();
        assertTrue(activity.binding.videoview.isFullScreen());

        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
