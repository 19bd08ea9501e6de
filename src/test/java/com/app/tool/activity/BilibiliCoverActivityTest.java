package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.utility.tool.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BilibiliCoverActivityTest {
    // The cover API address is hidden: the request fails, the loading dialog closes, no picture.
    @Test
    public void aSearchThatCannotReachTheApiLeavesNoCover() {
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("BV1xx411c7mD");
        activity.binding.button1.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);
    }

    // An error answer (an unknown video) has no data object: the wait ends and no picture is shown.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void anAnswerWithoutDataEndsTheWaitWithoutACover() {
        ShadowRequestCall.reset("{\"code\":-400}");
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("BV1xx411c7mD");
        activity.binding.button1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);

        // with no cover yet there is nothing to save
        activity.binding.button2.performClick();
        ImageToolsTestSupport.pause(300);
        assertFalse(Utils.loadDialog.isShowing());
    }

    // A cover address that gives no picture ends the wait without a cover.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aCoverThatCannotBeLoadedEndsTheWait() {
        ShadowRequestCall.reset("{\"\":{\"\":\"http://127.0.0.1:9/cover.jpg\"}}");
        BilibiliCoverActivity activity = Robolectric.buildActivity(BilibiliCoverActivity.class).setup().get();
        activity.binding.textInputEditText.setText("BV1xx411c7mD");
        activity.binding.button1.performClick();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.img.getDrawable() == null);
    }
}
