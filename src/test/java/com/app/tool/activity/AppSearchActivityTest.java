/*
 * Robolectric tests of AppSearchActivity's search. One lets a real search fail and checks that the
 * loading dialog closes with no rows shown. One feeds a two-item answer straight into a
 * SearchResultListener and checks that two rows are laid out. One answers requests with
 * ShadowRequestCall's canned body and checks that a load-more inserts one row.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppSearchActivityTest {
    // The app-search API address is hidden: the search fails, the dialog closes, no list.
    @Test
    public void aSearchThatCannotReachTheApiShowsNoApps() {
        AppSearchActivity activity = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("music");
        // The fab starts the search, and the shared Utils.loadDialog is shown until it ends.
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());

        // waitUntil keeps polling until loadingGone reports that the dialog is closed.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // A failed search may leave the list with no adapter or with an empty one; either passes.
        assertTrue(activity.binding.rv.getAdapter() == null || activity.binding.rv.getAdapter().getItemCount() == 0);
    }

    // Opened as ItemOnClick opens it; the apps found go to the search's own callback.
    @Test
    public void foundAppsAreLaidOutAsRows() {
        // The activity is started with an extra in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSearchActivity.class).putExtra("", "app search");
        AppSearchActivity activity = Robolectric.buildActivity(AppSearchActivity.class, intent).setup().get();
        activity.binding.textInputEditText.setText("music");
        activity.binding.fab.performClick();
        // The listener is built directly and given a two-item body with request id 0, so the
        // answer does not depend on the network.
        new SearchResultListener(activity).onResponse("{\"\":[{\"\":\"music\"},{\"\":\"video\"}]}", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Two items in the body give two rows.
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        // Laid-out child views show that the rows were actually bound, not only counted.
        assertTrue(activity.binding.rv.getChildCount() > 0);
    }

    // A further page of apps found is appended: the list is told of new rows, not of changed ones.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageIsAddedAsNewRows() {
        // Each request, first page and further page, gets this one-item body back.
        ShadowRequestCall.reset("{\"\":[{\"\":\"music\"}]}");
        AppSearchActivity activity = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("music");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = activity.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The load-more adds one row and reports it as one insertion, taking the count from 1 to
        // 2.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, activity.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
