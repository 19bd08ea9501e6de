/*
 * Opens the folder screen with an address and then an index under the same extra key, and lets two
 * seconds of main-looper time pass. It checks that the refresh has stopped and that no list
 * adapter was ever set. Clicking the content card must then show a bottom sheet dialog.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanzouFolderActivityTest {
    @Test
    public void withoutItsPageTheFolderStopsRefreshingAndItsNoteOpensInASheet() {
        // as an app list opens a folder: its address, then the source index (same hidden key)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                .putExtra("", "https://example.org/folder").putExtra("", 0);
        LanzouFolderActivity folder = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        // Two seconds of virtual time run delayed work posted on the main looper; the refresh has
        // to end within that window for the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(RefreshState.None, folder.binding.srl.getState());
        // A null adapter shows that no folder entries were bound at all.
        assertNull(folder.binding.rv.getAdapter());

        folder.binding.contentCard.performClick();
        assertTrue(((BottomSheetDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
