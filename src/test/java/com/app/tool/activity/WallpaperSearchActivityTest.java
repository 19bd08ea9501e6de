/*
 * Checks a wallpaper search: the keyboard search action opens a source dialog, confirming it with
 * the first source checked starts the request, and when that fails the loading dialog closes and
 * the list gets no adapter.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchActivityTest {
    @Test
    public void aFailedWallpaperSearchClosesTheLoadingDialogAndListsNothing() {
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("sea");
        // The search action does not fetch at once; it first shows the source dialog, which the
        // next line confirms.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The source dialog: the first source is checked.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(activity.binding.rv.getAdapter());
    }
}
