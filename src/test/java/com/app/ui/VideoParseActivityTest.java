/*
 * Tests the video parse screen with one parse API and two site entries, placed in the static
 * FirstActivity lists before each test and cleared after it. It checks that the site list shows
 * both sites and that clicking one starts the parse browser with that site's address. A typed link
 * is joined onto the API prefix and handed to VideoSniffer, and the loading dialog must close
 * within sixteen seconds of looper time. The speed button must add a drawer popup holding five
 * cards to the decor view, and back must leave full screen first.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.xx1rjk33.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;

import sniffer.VideoSniffer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class VideoParseActivityTest {
    // what the remote configuration would give: one parse API and two video sites (keys are hidden, "")
    @Before
    public void config() {
        HashMap<String, Object> api = new HashMap<>();
        // The API value is a prefix; the link typed later is appended to it, as the sniffer URL
        // assertion below shows.
        api.put("", "https://parse.example/?url=");
        FirstActivity.movies_api.add(api);
        // The two sites are added in a fixed order, so row index 1 below maps to the second
        // address.
        for (String site : new String[]{"https://one.example/", "https://two.example/"}) {
            HashMap<String, Object> movie = new HashMap<>();
            movie.put("", site);
            FirstActivity.movies.add(movie);
        }
    }

    @After
    public void clear() {
        // Both static lists are cleared, or the next @Before would add to leftover entries and the
        // count of 2 would not hold.
        FirstActivity.movies_api.clear();
        FirstActivity.movies.clear();
    }

    @Test
    public void theSitesAreListedAndASiteOpensInTheParseBrowser() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // Idling lets the site list be filled before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.moviesRv.getAdapter().getItemCount());

        activity.binding.moviesRv.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoParseBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://two.example/", next.getStringExtra(""));
    }

    @Test
    public void aLinkIsSniffedThroughTheApiAndAPageThatNeverLoadsEndsTheWait() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.binding.fab.performClick();
        // An empty field sets the layout's error instead of starting a sniff.
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText.setText("https://v.example/123");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        assertEquals("https://parse.example/?url=https://v.example/123", VideoSniffer.instance.url);

        // Sixteen seconds of main-looper time run with no page ever loading, so the dialog must
        // close on time alone and the result layout stays GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals(View.GONE, activity.binding.layout.getVisibility());
    }

    @Test
    public void theControlBarOpensTheSpeedDrawer() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count is read first, so the popup can be found as the one new child at that
        // index.
        int before = decor.getChildCount();

        activity.findViewById(R.id.speed).performClick();

        assertEquals(before + 1, decor.getChildCount());
        View drawer = decor.getChildAt(before);
        assertTrue(drawer instanceof VideoParseActivity.CustomDrawerPopupView);
        // Five cards are counted in the drawer's tree; a card nested inside another card is not
        // counted separately.
        assertEquals(5, countCards(drawer));
    }

    /**
     * Counts MaterialCardView views in a tree. It returns at a card without looking inside it, and
     * a view that is neither a card nor a group adds 0.
     */
    private static int countCards(View view) {
        if (view instanceof com.google.android.material.card.MaterialCardView) {
            return 1;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += countCards(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    // Back in full screen only leaves full screen; the next back closes the screen.
    @Test
    public void backInFullScreenLeavesFullScreenBeforeTheScreenCloses() {
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        // startFullScreen is called directly on the view, so no playback is needed before back is
        // tested.
        activity.binding.videoview.startFullScreen();
        assertTrue(activity.binding.videoview.isFullScreen());

        // The first back is used to leave full screen, so the activity only finishes on the
        // second.
        activity.onBackPressed();
        assertFalse(activity.binding.videoview.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
