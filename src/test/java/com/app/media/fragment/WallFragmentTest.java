/*
 * A Robolectric test of WallFragment's paging, with every request answered by ShadowRequestCall's
 * canned nested body. The fragment is shown through FurtherPages, and the test checks one
 * wallpaper after the first page and one more, reported as an insertion, after a load-more.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {
    // The wallpaper search lists the first page; a further page is added to the list as new rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void theWallpapersFoundAreListedAndAFurtherPageIsAddedAsNewRows() {
        // The body nests a one-item list inside an object inside the top object, and each page
        // parses to one wallpaper.
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"https://img.example/1.jpg\"}]}}");
        WallFragment fragment = FurtherPages.shown(new WallFragment("cats", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = fragment.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The helper's result is the number of rows reported as inserted: 1, taking the count from
        // 1 to 2.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, fragment.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
