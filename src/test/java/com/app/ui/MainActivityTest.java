/*
 * Exercises the main screen with one config value answering every lookup. It checks four tabs,
 * that the find item selects page 2, and that the app folder exists under external storage. The
 * notice dialog's positive button must open that value as a link, and an update sheet must offer
 * the same link. The second test checks double-back to exit on tabs 0 and 2.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheTabsMakesTheFoldersAndOffersTheNoticeAndTheUpdate() {
        // every config key is hidden (""), so one value answers them all: notice text, links, version
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put("", "https://example.org/2.0");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Four pages in the pager adapter, one for each bottom-navigation item.
        assertEquals(4, activity.binding.viewpager.getAdapter().getItemCount());
        activity.binding.navigation.setSelectedItemId(R.id.find);
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        assertTrue(new File(FileUtil.getExternalStorageDir() + app.getString(R.string.app_name)).isDirectory());

        // getShownDialogs keeps the order of showing, so index 0 is the notice; the update sheet
        // came later and is the latest dialog.
        AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts a view intent whose data is the config value.
        assertEquals("https://example.org/2.0", shadowOf(app).getNextStartedActivity().getDataString());

        // the installed version (1.0) differs from the config's: the update sheet is up
        BottomSheetDialog update = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The sheet's title shows the same config value, since every key reads it.
        assertEquals("https://example.org/2.0", ((TextView) update.findViewById(R.id.title)).getText().toString());
        update.findViewById(R.id.button1).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.org/2.0", link.getDataString());
    }

    @Test
    public void backOnTheHomeAndFindTabsToastsOnceAndASecondPressWithinTwoSecondsExits() {
        FirstActivity.config = new HashMap<>();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // Tabs 0 and 2 are the home and find pages; each loop builds a new activity because the
        // previous one finishes at the end.
        for (int tab : new int[] {0, 2}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.binding.viewpager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // Reset so the count covers only the toast from this press.
            ShadowToast.reset();
            activity.onBackPressed();
            assertEquals(1, ShadowToast.shownToastCount());
            assertFalse(activity.isFinishing());
            // One second falls inside the two-second window, so the next press exits instead of
            // toasting again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
