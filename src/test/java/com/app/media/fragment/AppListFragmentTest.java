/*
 * Robolectric tests of how AppListFragment handles its mirrors and refreshes. Each test first sets
 * FirstActivity.config to an empty map and builds the fragment with a list of mirror addresses.
 * Answers arrive asynchronously, so the tests poll the main looper with short sleeps. The checks
 * cover three cases: the retry card after a failing mirror, the line picker keeping its mirrors
 * across recreation, and a refresh leaving the shown rows alone until its own list arrives.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.FirstActivity;
import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
    @Test
    public void aFailingMirrorShowsTheRetryCardAndTheLinePickerMovesOnToTheNextMirror() throws Exception {
        // Resets the shared static config so state left by another test does not leak in.
        FirstActivity.config = new HashMap<>();
        // two mirrors of a source whose addresses are hidden: the list request cannot be made
        AppListFragment list = FurtherPages.shown(new AppListFragment(new ArrayList<>(Arrays.asList("", "")), 0, new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();

        // Polls up to 100 times: each pass advances the looper by 100 ms and sleeps 20 ms so
        // background threads can answer, which is at most about 2 s of real time.
        for (int i = 0; i < 100 && list.binding.layout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, list.binding.layout.getVisibility());
        // While the retry card shows, the list is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.binding.rv.getVisibility());

        list.binding.sx.performClick();
        AlertDialog lines = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two mirrors give two picker lines, and the checked line is 1, meaning the failure moved
        // the selection past mirror 0.
        assertEquals(2, lines.getListView().getCount());
        assertEquals(1, lines.getListView().getCheckedItemPosition());
    }

    // A source's list page, as the app tab shows it, comes back with its mirrors after rotation or a restore.
    @Test
    public void theListComesBackWithItsMirrorsWhenTheScreenIsRecreated() {
        FirstActivity.config = new HashMap<>();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, so it exists before recreate saves the
        // activity's state.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new AppListFragment(new ArrayList<>(Arrays.asList("", "")), 0, new ArrayList<>())).commitNow();
        host.recreate();
        // After recreate, this lookup returns the fragment the manager restored, not the instance
        // created above.
        AppListFragment list = (AppListFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        list.binding.sx.performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    // A refresh leaves the rows on show as they are until its own list arrives and replaces them.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aRefreshLeavesTheShownRowsAsTheyAreUntilItsListArrives() throws Exception {
        FirstActivity.config = new HashMap<>();
        // Primes the shadowed call with a body holding one array that contains one map.
        ShadowRequestCall.reset("{\"\":[{\"\":\"a\"}]}");
        AppListFragment list = FurtherPages.shown(new AppListFragment(new ArrayList<>(Arrays.asList("")), 0, new ArrayList<>()));
        for (int i = 0; i < 100 && list.binding.rv.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        RecyclerView.Adapter<?> shown = list.binding.rv.getAdapter();
        int rows = shown.getItemCount();

        // Clearing sent lets the loop below wait exactly for the refresh's own request.
        ShadowRequestCall.sent.clear();
        list.makeHttpRequest("");
        for (int i = 0; i < 100 && ShadowRequestCall.sent.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // This is checked after the request went out but before the looper runs its answer, so the
        // old adapter still has the same row count.
        assertEquals(rows, shown.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run the answer, the adapter now on show has the same count, because
        // the body did not change.
        assertEquals(rows, list.binding.rv.getAdapter().getItemCount());
    }
}
