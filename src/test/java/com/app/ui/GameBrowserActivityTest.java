/*
 * Opens the game browser on a temporary HTML file and checks that its WebView loaded that file's
 * URL with wide viewport and built-in zoom turned on. It then pushes three history entries and
 * checks that back steps one entry back while earlier entries remain, and finishes the screen once
 * none are left.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameBrowserActivityTest {
    @Test
    public void opensTheGamePageFullScreenAndBackLeaves() throws Exception {
        File page = File.createTempFile("game", ".html");
        Files.writeString(page.toPath(), "<html><body><canvas id='game'></canvas></body></html>");
        // A file: URI is used so loading the page needs no network.
        String url = page.toURI().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class).putExtra("", url);
        GameBrowserActivity activity = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();

        // The WebView is taken as the last child of the binding's web container, so it must be
        // added after any other children there.
        WebView web = (WebView) activity.binding.web.getChildAt(activity.binding.web.getChildCount() - 1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUseWideViewPort());
        assertTrue(web.getSettings().getBuiltInZoomControls());

        // two pages further on, back goes one page back
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#2");
        shadowOf(web).pushEntryToHistory(url + "#3");
        // Trace: history is url, #2, #3 with #3 current; this back lands on #2, the next on url,
        // and the third has nothing to go back to and finishes.
        activity.onBackPressed();
        assertEquals(url + "#2", web.getUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
