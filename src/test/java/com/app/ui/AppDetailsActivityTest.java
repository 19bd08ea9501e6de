/*
 * Drives the app details screen under Robolectric, with each test first putting a fresh map in the
 * static FirstActivity.config field. The first test opens the screen with a full set of extras and
 * presses download. It accepts the dialog and checks that the browser is started. It then fires
 * the page's download listener and checks that the download screen starts and Aria holds a task
 * for that address. The second test opens the screen with one extra and checks that the
 * related-apps block is gone and its adapter holds no items.
 */
package com.app.ui;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    @Test
    public void theDownloadDialogHandsTheLinkToTheBrowserAndAPageDownloadGoesToTheManager() {
        Application app = RuntimeEnvironment.getApplication();
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put("", "Download");
        // The grant is given before the activity is built, so a permission check made during setup
        // already sees it.
        shadowOf(app).grantPermissions("");
        // as an app list opens an app: name, text, size, icon, page, share link, the list, the source
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("", "App").putExtra("", "text").putExtra("", "1 MB")
                .putExtra("", "icon").putExtra("", "page").putExtra("", "share").putExtra("", "[]").putExtra("", 0);
        // setup() runs create, start, resume and visible; the main looper is then idled so work
        // posted to it runs before the assertions.
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the extras share one hidden key, so the list of related apps is not there: its block hides
        assertEquals(View.GONE, details.binding.hot.getVisibility());

        details.binding.download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the download button opened; its positive button is what
        // must lead to the browser.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // getNextStartedActivity takes the intent off Robolectric's record, so the later call
        // reads the one started by the download listener rather than this one again.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // the last extra is the browser's "download at once" flag
        assertEquals("", browser.getStringExtra(""));

        // The listener is the one registered on the page's WebView; calling it directly acts as
        // the page starting an APK download of 10 bytes.
        shadowOf(details.binding.webview).getDownloadListener()
                .onDownloadStart("http://127.0.0.1:1/app.apk", "ua", "", "application/vnd.android.package-archive", 10);
        assertEquals(DownActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A download entity stored for the address shows the task reached Aria, not only that the
        // download screen opened.
        assertNotNull(Aria.download(app).getFirstDownloadEntity("http://127.0.0.1:1/app.apk"));
    }

    // An empty list of related apps hides its block; the screen stays.
    @Test
    public void anEmptyListOfRelatedAppsHidesItsBlock() {
        FirstActivity.config = new HashMap<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", "[]");
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, details.binding.hot.getVisibility());
        // A count of zero shows an adapter was attached with an empty list; an unset adapter would
        // make getAdapter() null and this line throw.
        assertEquals(0, details.binding.rv.getAdapter().getItemCount());
    }
}
