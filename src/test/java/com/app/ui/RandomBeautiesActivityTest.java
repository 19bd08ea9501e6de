/*
 * Checks that RandomBeautiesActivity asks for a video at startup and on every press of button1,
 * with Utils.loadDialog open while a request runs. It also checks that an answer handled by the
 * inner QueryListener is stored in the activity's url field and handed to the video view. Private
 * fields are read by reflection through the field helper.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {
    @Test
    public void aVideoIsAskedForOnStartAndOnEveryNext() throws Exception {
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        // the address is hidden (""), so the request has failed and the dialog is closed
        assertFalse(Utils.loadDialog.isShowing());

        // Pressing button1 reopens the dialog. Running the main looper delivers the failure, which
        // closes it again.
        activity.binding.button1.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
    }

    @Test
    public void theAnswersVideoIsPlayedAndKeptForTheDownload() throws Exception {
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The listener is fed a JSON object directly, with no network involved. Its single value
        // must become both the stored address and the player's address.
        activity.new QueryListener().onResponse("{\"\":\"https://v.example/1.mp4\"}", 0);

        assertEquals("https://v.example/1.mp4", field(activity, RandomBeautiesActivity.class, "url"));
        assertEquals("https://v.example/1.mp4", field(activity.binding.videoview, xyz.doikki.videoplayer.player.BaseVideoView.class, "mUrl"));
    }

    /**
     * Looks the field up on the given type rather than on the owner's class, so a private field
     * such as BaseVideoView's mUrl can be read from a videoview instance.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
