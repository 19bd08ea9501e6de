/*
 * Covers the movie screens. MovieActivity pages its categories in a ViewPager2, and each page
 * refreshes its own list. MovieDetailsActivity lists episodes, and clicking one asks for a choice
 * before PlayerActivity starts. MovieSearchActivity requires a keyword before it searches. One
 * test swaps the HTTP call for ShadowRequestCall so it can set the answer body. There it checks
 * that a later answer that cannot be read removes the rows already shown, not only the adapter's
 * count.
 */
package com.app.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {
    @Test
    public void eachCategoryIsAPageThatAsksForItsMoviesAndTheMenuOpensTheSearch() {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // Three seconds of looper time lets the first page's request and refresh finish before its
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, activity.binding.tabs.getTabCount());
        // The first child of a ViewPager2 is its inner RecyclerView, and the item view at position
        // 0 is the first category page, which FragmentMovieBinding.bind wraps.
        RecyclerView pages = (RecyclerView) activity.binding.viewpager.getChildAt(0);
        FragmentMovieBinding first = FragmentMovieBinding.bind(pages.getLayoutManager().findViewByPosition(0));
        // the list address is hidden (""): the first page's refresh fails and nothing is listed
        assertEquals(RefreshState.None, first.srl.getState());
        assertEquals(0, first.rv.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(0);
        assertEquals(MovieSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aRefreshWithAnUnreadableAnswerEmptiesTheShownGrid() {
        // The body handed to reset is a list of one movie object under the shared key, so the
        // first page should show one row.
        ShadowRequestCall.reset("{\"\":[{\"\":\"Film\"}]}");
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView pages = (RecyclerView) activity.binding.viewpager.getChildAt(0);
        FragmentMovieBinding first = FragmentMovieBinding.bind(pages.getLayoutManager().findViewByPosition(0));
        // getChildCount counts rows actually laid out, so this shows that the row was drawn and
        // not only counted.
        assertEquals(1, first.rv.getChildCount());

        // A body that is not JSON; after the refresh both the adapter count and the drawn children
        // must be zero, so old rows do not stay on screen.
        ShadowRequestCall.reset("not a list");
        // autoRefresh(0) starts the refresh at once and sends a new request, which gets the new
        // body.
        first.srl.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, first.rv.getAdapter().getItemCount());
        assertEquals(0, first.rv.getChildCount());
    }

    @Test
    public void aMoviesEpisodesAreListedAndAnEpisodePlaysInThePlayer() {
        // The movie goes in as a JSON string under EXTRA_MOVIE, and its name must show in
        // binding.name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra(MovieDetailsActivity.EXTRA_MOVIE, "{\"\":\"Film\"}");
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, open).setup().get();
        assertEquals("Film", activity.binding.name.getText().toString());

        // showEpisodes is called with a ready answer of two episodes, each with a name and a link
        // under the shared key, so no request is made.
        activity.showEpisodes("{\"\":[{\"name\":\"E1\",\"\":\"https://v.example/1.m3u8\"},{\"name\":\"E2\",\"\":\"https://v.example/2.m3u8\"}]}");
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1080, 1920);
        // Clicking the second episode must open an AlertDialog and not the player; only the
        // positive button then starts PlayerActivity and closes the dialog.
        activity.binding.rv.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());

        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(choice.isShowing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // the player's extras share the hidden key ""; the last one, "not live", is what arrives
        assertFalse(player.getBooleanExtra(PlayerActivity.EXTRA_LIVE, true));
    }

    @Test
    public void theSearchAsksForTheKeywordsMovies() {
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        // Clicking with an empty field must set an error and send nothing.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText1.setText("star");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.textInputLayout1.isErrorEnabled());
        // With a keyword the error clears; the list stays empty because no answer with movies is
        // given.
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
