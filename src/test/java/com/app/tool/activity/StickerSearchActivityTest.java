/*
 * Checks that a sticker search sent with the keyboard search action closes the loading dialog when
 * the request fails and leaves the list without adapter.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerSearchActivityTest {
    @Test
    public void aFailedStickerSearchClosesTheLoadingDialogAndListsNothing() {
        StickerSearchActivity activity = Robolectric.buildActivity(StickerSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("cat");
        // onEditorAction with IME_ACTION_SEARCH triggers the search the way the keyboard's search
        // key does.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(activity.binding.rv.getAdapter());
    }
}
