/*
 * Robolectric tests for MusicTwoFragment with canned request bodies from ShadowRequestCall. One
 * test checks that the first page gives one row and a further page adds one inserted row. The
 * other checks that an item without its genre list is still shown, with an empty genre line.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.R;
import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicTwoFragmentTest {
    // The music search lists the first page; a further page is added to the list as new rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void theSongsFoundAreListedAndAFurtherPageIsAddedAsNewRows() {
        // The body is a top-level array with one object holding a one-element list, so each page
        // parses to one song.
        ShadowRequestCall.reset("[{\"\":[\"pop\"]}]");
        MusicTwoFragment fragment = FurtherPages.shown(new MusicTwoFragment("cats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = fragment.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // After the load-more the adapter goes from 1 to 2 rows and reports 1 insertion.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, fragment.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }

    // A song listed without its genres shows an empty genre line instead of stopping the app.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aSongWithoutGenresIsListedWithAnEmptyGenreLine() {
        // The single object has no fields at all, so the genre list is absent rather than empty.
        ShadowRequestCall.reset("[{}]");
        MusicTwoFragment fragment = FurtherPages.shown(new MusicTwoFragment("cats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, fragment.binding.rv.getAdapter().getItemCount());
        // R.id.content in the row layout is the genre line; it is empty instead of the bind
        // throwing.
        assertEquals("", ((TextView) fragment.binding.rv.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }
}
