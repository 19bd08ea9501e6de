/*
 * Robolectric tests for the song pages. The first two tests answer every request with
 * ShadowRequestCall's canned body: one checks that MusicOneFragment's load-more inserts one row,
 * and the other checks that a detail answer without its nested data closes the shared loading
 * dialog. The third test adds MusicOneFragment, MusicTwoFragment and HlxSqAppFragment to one
 * activity, destroys it, and reads each page's private mediaPlayer field by reflection to check
 * that it was released.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.base.FurtherPages;
import com.app.xx1rjk33.utils.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicOneFragmentTest {
    // A further page of the songs found is appended to the list: the list is told of new rows, not of changed ones.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageOfSongsIsAddedAsNewRows() {
        // Each request gets this one-item body, so the first page and the further page each give
        // one row.
        ShadowRequestCall.reset("{\"\":[{\"\":\"x\"}]}");
        MusicOneFragment fragment = FurtherPages.shown(new MusicOneFragment("cats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = fragment.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, fragment.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }

    // A song whose detail answer lacks its nested data ends the wait instead of leaving the spinner up.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aSongWhoseDetailCannotBeReadEndsTheWait() {
        ShadowRequestCall.reset("{\"\":[{\"\":\"x\"}]}");
        MusicOneFragment fragment = FurtherPages.shown(new MusicOneFragment("cats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The body is swapped for an empty object before the click; the check of one sent request
        // below relies on reset starting a fresh record of sent requests.
        ShadowRequestCall.reset("{}");
        // Clicking the first row sends the song's detail request, which gets the empty object
        // back.
        fragment.binding.rv.getChildAt(0).performClick();
        // idle() runs only the tasks already due, which is enough for the detail answer posted by
        // the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowRequestCall.sent.size());
        // Utils.loadDialog is a shared static dialog, so this shows that the failure path closed
        // it.
        assertFalse(Utils.loadDialog.isShowing());
    }

    // Leaving the screen releases the player of each page that plays songs.
    @Test
    public void theSongPagesReleaseTheirPlayerWhenTheirViewIsDestroyed() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // All three page classes are expected to declare a private field named mediaPlayer, or
        // getDeclaredField below throws.
        Fragment[] pages = {new MusicOneFragment("cats"), new MusicTwoFragment("cats"), new HlxSqAppFragment("cats")};
        for (Fragment page : pages) {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
        // Destroying the activity takes every attached fragment through the destruction of its
        // view.
        host.destroy();
        for (Fragment page : pages) {
            Field player = page.getClass().getDeclaredField("mediaPlayer");
            player.setAccessible(true);
            // END is the ShadowMediaPlayer state reached after release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(page)).getState());
        }
    }
}
