/*
 * Drives the picture-clarity screen under Robolectric with native graphics. A picture is written
 * and picked after clicking button1, and button2 sends it. Each test then waits on the shared
 * loading state in ImageToolsTestSupport. The first test lets the real request run and expects no
 * result card. The second installs ShadowRequestCall so that any send would be recorded, and
 * checks that an unreadable pick still ends the wait without one.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics mode gives real bitmap encoding and decoding, so the PNG written for the pick
 * can be read back by the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureClarityActivityTest {
    @Test
    public void aPickedPictureIsSentAndAFailedAnswerShowsNoResult() throws Exception {
        // A 16 by 16 solid grey picture is enough, because only the shown path, the loading state
        // and the card's visibility are checked, never the picture's content.
        Uri picture = ImageToolsTestSupport.png("blurred.png", ImageToolsTestSupport.solid(16, 16, Color.GRAY));
        PictureClarityActivity activity = Robolectric.buildActivity(PictureClarityActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, picture);
        // The path field shows the picked Uri's path, which proves the pick reached the activity
        // before anything is sent.
        assertEquals(picture.getPath(), activity.binding.path.getText().toString());
        activity.binding.button2.performClick();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        // This assert after waitUntil is what fails the test if the loading never ended.
        assertTrue(ImageToolsTestSupport.loadingGone());
        // imgCard stays GONE because no answer with a result arrived.
        assertEquals(View.GONE, activity.binding.imgCard.getVisibility());
    }

    // A picked file that cannot be read ends the wait without sending anything.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void anUnreadablePickEndsTheWaitWithoutSending() {
        // ShadowRequestCall.sent is class-level state, so the shadow is reset before the activity
        // is built and before any request could be made.
        ShadowRequestCall.reset(null);
        PictureClarityActivity activity = Robolectric.buildActivity(PictureClarityActivity.class).setup().get();
        activity.binding.button1.performClick();
        // The file Uri points at a path that does not exist, so reading the picked file fails.
        ImageToolsTestSupport.pick(activity, Uri.fromFile(new File("/no/such/picture.png")));
        activity.binding.button2.performClick();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertTrue(ShadowRequestCall.sent.isEmpty());
    }
}
