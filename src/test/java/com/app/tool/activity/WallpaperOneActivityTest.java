/*
 * Tests the two wallpaper screens: the category screen, and the list screen started with an Intent
 * extra whose key comes from Utils.stringDecrypt and whose value is "4". With no shadow, both
 * requests fail and neither list gets an adapter. With ShadowRequestCall answering a nested JSON
 * object that holds one image address, the list shows one row and a load-more through FurtherPages
 * adds one more.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class WallpaperOneActivityTest {
    @Test
    public void failedCategoryAndListRequestsCloseTheLoadingDialogAndListNothing() {
        WallpaperOneActivity categories = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // The category request goes out during setup, and its failure ends the wait.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(categories.binding.rv.getAdapter());

        // WallpaperTwoActivity is built from an explicit Intent so that the extra is present when
        // the screen starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class)
                .putExtra(Utils.stringDecrypt("", 39), "4");
        WallpaperTwoActivity list = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // The list screen's rv also has no adapter after its request fails.
        assertNull(list.binding.rv.getAdapter());
    }

    // A category's wallpapers are listed; a further page is added to the list as new rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aCategorysWallpapersAreListedAndAFurtherPageIsAddedAsNewRows() {
        // The answer's single-element array gives one row. It is set before the activity is built
        // because the request goes out during setup.
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"https://img.example/1.jpg\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class)
                .putExtra(Utils.stringDecrypt("", 39), "4");
        WallpaperTwoActivity list = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        // Two seconds of main-looper time let the answer be delivered and the adapter be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = list.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The list is expected to grow from 1 to 2, with exactly 1 row reported as inserted.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, list.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
