/*
 * Exercises the short-video parser screen with one entry in the static
 * FirstActivity.shortvideo_api list, added before each test and cleared after it. The first test
 * covers input validation and a failed request, then checks that a click with the list empty does
 * not show the loading dialog. The second drives the play callback directly with a content type
 * and size and checks that the player is shown holding the video URL. The third checks that back
 * leaves full screen before it closes the screen.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.xx1rjk33.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class ShortVideoActivityTest {
    // one parse API from the configuration; its fields (address, mode, headers, body) share the hidden key
    @Before
    public void config() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "");
        FirstActivity.shortvideo_api.add(api);
    }

    @After
    public void clear() {
        // The list is static, so without this each test's @Before would add one more entry to
        // those left by earlier tests.
        FirstActivity.shortvideo_api.clear();
    }

    @Test
    public void aSharedTextIsSentToTheApiAndTheFailedAnswerEndsTheWait() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText.setText("look at this clip");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        // The result area stays GONE after the failure, so nothing from a failed answer is shown.
        assertEquals(View.GONE, activity.binding.linear.getVisibility());

        // with no parse API loaded, parse does nothing instead of stopping the app
        FirstActivity.shortvideo_api.clear();
        // The list is emptied partway through; with no API to pick, the click must return before
        // the loading dialog opens.
        activity.binding.fab.performClick();
        assertFalse(Utils.loadDialog.isShowing());
    }

    @Test
    public void aVideoAnswerIsPlayedWithoutTheWatermarkPage() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();

        // The callback gets a content type and a size in bytes, here 1048576, which is 1024 ×
        // 1024; the video/ type is what leads to playback.
        new ShortVideoPlayCallback(new ShortVideoResponseCallback(activity), "https://cdn.example/a.mp4")
                .onResponse(new String[]{"video/mp4", "1048576"}, 0);
        // Idling runs work the callback posted to the main looper before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.binding.linear.getVisibility());
        // mUrl is a private field of the player's base view, read by reflection to see which URL
        // was handed to the player.
        Field url = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("https://cdn.example/a.mp4", url.get(activity.binding.videoview));
    }

    // Back in full screen only leaves full screen; the next back closes the screen.
    @Test
    public void backInFullScreenLeavesFullScreenBeforeTheScreenCloses() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.videoview.startFullScreen();
        assertTrue(activity.binding.videoview.isFullScreen());

        // The first back is used to leave full screen, so isFinishing stays false until the second
        // back.
        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
