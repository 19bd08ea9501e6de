/*
 * Checks the music screen. A search needs a keyword and shows a loading dialog until its request
 * ends. showSongs lists songs in either of two JSON shapes. Tapping a song fills the play bar and
 * requests its address. The play card toggles a MediaPlayer prepared from a URL. Every MediaPlayer
 * the activity creates is caught by a create listener and set to assert on invalid states, so a
 * call made in the wrong player state fails the test.
 */
package com.app.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.app.ui.HiddenColorShadow;
import com.app.xx1rjk33.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class MusicActivityTest {
    /**
     * Holds the most recent MediaPlayer that the activity created; the create listener in start
     * fills it.
     */
    private final MediaPlayer[] player = new MediaPlayer[1];

    private MusicActivity start() {
        // a player used out of its state throws, as Android's does
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            player[0] = mp;
        });
        return Robolectric.buildActivity(MusicActivity.class).setup().get();
    }

    @Test
    public void songsAreSearchedListedAndATappedSongIsAskedForItsAddress() {
        MusicActivity activity = start();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText1.setText("moon");
        activity.binding.fab.performClick();
        // Utils.loadDialog shows while the request is pending; after idling, the failed request
        // must have hidden it.
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // the search address is hidden (""), so the search fails and the list stays empty
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());

        // an answer lists its songs, in either of the two shapes the list knows
        activity.showSongs("{\"\":[{\"name\":\"Moon\",\"artist\":\"A\"},{\"SONGNAME\":\"Sun\",\"ARTIST\":\"B\"}]}");
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1080, 1920);
        // The second row is "Sun" by "B", from the upper-case shape, and the bar must show that
        // name and artist.
        activity.binding.rv.getChildAt(1).performClick();
        assertEquals("Sun", activity.binding.nameOne.getText().toString());
        assertEquals("B", activity.binding.nameTwo.getText().toString());
        assertTrue(Utils.loadDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.loadDialog.isShowing());
        // its address request failed: nothing is prepared, so the play card leaves the player alone
        activity.binding.playCard.performClick();
        // With ASSERT set, starting the unprepared player would throw, so a quiet click and
        // isPlaying false show that the card did not touch it.
        assertFalse(player[0].isPlaying());
    }

    @Test
    public void aPreparedSongPlaysAndPausesFromThePlayCard() {
        MusicActivity activity = start();
        // MediaInfo gives the URL a 60000 ms length and no preparation delay, so prepare finishes
        // on the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.org/moon.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // start is called with an empty song map and the registered URL, so the player prepares
        // and plays without a search.
        activity.start(new HashMap<>(), "https://example.org/moon.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
        // Each click of the card flips the player: playing, then paused, then playing again.
        activity.binding.playCard.performClick();
        assertFalse(player[0].isPlaying());
        activity.binding.playCard.performClick();
        assertTrue(player[0].isPlaying());
    }
}
