/*
 * Tests the daily wallpaper list screen, which requests its first page when started. A failed
 * request must close the loading dialog and leave the list without an adapter. With
 * ShadowRequestCall answering one picture, the list shows one row, and loading a further page
 * grows it to two, with one row reported as inserted.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PictureBingActivityTest {
    @Test
    public void aFailedDailyWallpaperRequestClosesTheLoadingDialogAndListsNothing() {
        PictureBingActivity activity = Robolectric.buildActivity(PictureBingActivity.class).setup().get();
        // Waits for the failure to be handled before the adapter is checked.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(activity.binding.rv.getAdapter());
    }

    // A further page is appended to the list: the list is told of new rows, not of changed ones.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageIsAddedAsNewRows() {
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"https://img.example/1.jpg\"}]}}");
        PictureBingActivity activity = Robolectric.buildActivity(PictureBingActivity.class).setup().get();
        // One second of main-looper time lets the canned answer arrive and be bound before rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.Adapter<?> adapter = activity.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, activity.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
