/*
 * Drives the sticker search screen through its search action. Text is entered and
 * IME_ACTION_SEARCH is sent to the field. A failed search must end the wait and leave the list
 * without an adapter. A search answered by ShadowRequestCall must give one row, and a load-more
 * through FurtherPages must insert one more.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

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
public class StickerSearchActivityTest {
    @Test
    public void aFailedStickerSearchClosesTheLoadingDialogAndListsNothing() {
        StickerSearchActivity activity = Robolectric.buildActivity(StickerSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("cat");
        // Sending IME_ACTION_SEARCH to the field starts the search the way the keyboard's search
        // key does.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // A failed search never sets an adapter on rv.
        assertNull(activity.binding.rv.getAdapter());
    }

    // A further page of stickers found (the answer "1" is cut into one sticker) is added to the list as new rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aFurtherPageIsAddedAsNewRows() {
        // The answer is set before the activity is built, so the search below receives it.
        ShadowRequestCall.reset("1");
        StickerSearchActivity activity = Robolectric.buildActivity(StickerSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("cat");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two seconds of main-looper time let the answer be delivered and the adapter be set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter<?> adapter = activity.binding.rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The asserts expect the load-more to grow the list from 1 to 2 and report 1 inserted row.
        // A page that replaced the list or was reported as a change would fail them.
        int inserted = FurtherPages.rowsInsertedByLoadMore(adapter, activity.binding.srl);
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, inserted);
    }
}
