package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.GameActivity;
import com.app.ui.GameBrowserActivity;
import com.app.ui.GameSearchActivity;
import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    @Test
    public void theSixCategoriesListTheirGamesPageByPageAndAGameOpensInTheGameBrowser() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.binding.tab.getTabCount());
        List<GameFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                pages.add((GameFragment) f);
            }
        }
        assertEquals(6, pages.size());
        GameFragment page = pages.get(0);

        // the list page's address and its cutting marks are hidden (""): every character of the
        // page becomes one game, so a three-character page lists three games
        new GameRefreshCallback(page, page.binding, Executors.newSingleThreadExecutor()).onResponse("abc", 0);
        waitFor(() -> page.binding.rv.getAdapter() != null && page.binding.rv.getAdapter().getItemCount() == 3);
        // the next page is added behind them
        new GameLoadMoreCallback(page, page.binding).onResponse("de", 0);
        waitFor(() -> page.binding.rv.getAdapter().getItemCount() == 5);

        page.binding.rv.measure(0, 0);
        page.binding.rv.layout(0, 0, 1080, 1920);
        page.binding.rv.getChildAt(1).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("b", game.getStringExtra(""));

        shadowOf(activity).clickMenuItem(0);
        assertEquals(GameSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a pull-to-refresh reads its page on a worker thread; the games shown change only on the screen's thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        new GameRefreshCallback(page, page.binding, worker).onResponse("wxyz", 0);
        worker.shutdown();
        assertTrue(worker.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(5, page.binding.rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, page.binding.rv.getAdapter().getItemCount());
    }

    // A further page of games is appended to the list: the list is told of new rows, not of changed ones.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageOfGamesIsAddedAsNewRows() throws Exception {
        ShadowRequestCall.reset("x");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the game screen makes each category page: its list address under the hidden key
        Bundle args = new Bundle();
        args.putString("", "");
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the first page is read on a worker thread before the list is shown
        waitFor(() -> fragment.binding.rv.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = fragment.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, fragment.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
