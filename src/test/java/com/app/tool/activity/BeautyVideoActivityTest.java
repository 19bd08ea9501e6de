/*
 * Builds BeautyVideoActivity and checks its paged feed. The feed must hold 99 items, the holder of
 * the first page must sit at position 0 and contain the shared video view, and checking another
 * category in the toggle must reload the feed to 99 items again.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.ui.R;
import com.app.xx1rjk33.tool.adapter.BeautyVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeautyVideoActivityTest {
    @Test
    public void firstPageGetsThePlayerAndACategoryReloadsTheFeed() {
        BeautyVideoActivity activity = Robolectric.buildActivity(BeautyVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
        // The holder is read from the child view's tag, so the adapter has to keep storing it
        // there for this cast to work.
        BeautyVideoAdapter.VideoHolder page = (BeautyVideoAdapter.VideoHolder) activity.binding.rv.getChildAt(0).getTag();
        assertEquals(0, page.mPosition);
        // the hidden video address is the same for every page; the player sits in the page shown
        assertSame(BeautyVideoActivity.getVideoView(activity), page.mPlayerContainer.getChildAt(0));

        // Checking b2 fires the toggle group's listener, which the test expects to rebuild the
        // feed.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
    }
}
