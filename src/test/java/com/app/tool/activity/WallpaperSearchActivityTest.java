/*
 * Drives the wallpaper search. Text is entered, IME_ACTION_SEARCH is sent, and a source dialog
 * must be confirmed before the search goes on. The failing case checks that the wait ends and the
 * list gets no adapter. The shadowed case answers with one image address, expects one row, and
 * expects a load-more to insert exactly one row.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.base.FurtherPages;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchActivityTest {
    @Test
    public void aFailedWallpaperSearchClosesTheLoadingDialogAndListsNothing() {
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("sea");
        // The search action opens an AlertDialog, read back as the latest dialog, which must be
        // confirmed for the search to continue.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The source dialog: the first source is checked.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait is checked after the confirm click, since confirming is what leads to the
        // request.
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // A failed search never sets an adapter on rv.
        assertNull(activity.binding.rv.getAdapter());
    }

    // A further page of vertical wallpapers found is appended: the list is told of new rows, not of changed ones.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageIsAddedAsNewRows() {
        // The answer is set before the activity is built, so the search confirmed below receives
        // it.
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"https://img.example/1.jpg\"}]}}");
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("sea");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The source dialog: the first source (vertical) is checked.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two seconds of main-looper time let the answer be delivered and the adapter be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = activity.binding.rv.getAdapter();
        // The single image address in the answer gives exactly one row.
        assertEquals(1, adapter.getItemCount());
        // The asserts expect the list to grow from 1 to 2 with exactly 1 row reported as inserted.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, activity.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
