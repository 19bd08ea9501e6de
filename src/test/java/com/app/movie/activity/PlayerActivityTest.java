/*
 * Checks that PlayerActivity picks its control bar from the live flag in its Intent. A live stream
 * must have a LiveControlView and no VodControlView, and a video the other way round. The check
 * searches the whole view tree under the video view. Back from the video player must finish the
 * activity.
 */
package com.app.movie.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.VodControlView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static PlayerActivity play(boolean live) {
        // as IptvActivity (live) and VideoSniffCallback (not live) start it: address, title, live flag
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("", "https://tv.example/live.m3u8").putExtra("", "Channel 1").putExtra("", live);
        // All three extras use the same key, so the Intent keeps only the last, the boolean; the
        // live flag is what decides the bar here.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aLiveStreamGetsTheLiveBarAndAVideoTheSeekBar() {
        PlayerActivity live = play(true);
        assertTrue(contains(live.binding.videoview, LiveControlView.class));
        assertFalse(contains(live.binding.videoview, VodControlView.class));

        PlayerActivity video = play(false);
        assertTrue(contains(video.binding.videoview, VodControlView.class));
        assertFalse(contains(video.binding.videoview, LiveControlView.class));

        // onBackPressed must finish the screen, which isFinishing shows without running the rest
        // of the lifecycle.
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /**
     * Depth-first search of the view tree that returns true at the first view that is an instance
     * of type; a leaf that does not match gives false.
     */
    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
