/*
 * Tests VideoParseBrowserActivity, which loads the site given in its intent extra into a WebView
 * and lets the user send the shown page through a chosen parse API. Menu item 1 opens a
 * single-choice dialog of the movies_api entries. Confirming joins the API prefix to the WebView's
 * current URL and starts VideoSniffer. A successful sniff is handled by VideoSniffCallback, which
 * shows a dialog offering the found link to PlayerActivity. The static API list is filled before
 * each test and cleared after it.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.PlayerActivity;
import com.app.xx1rjk33.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import sniffer.SniffResult;
import sniffer.VideoSniffer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class VideoParseBrowserActivityTest {
    @Before
    public void config() {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "https://parse.example/?url=");
        FirstActivity.movies_api.add(api);
    }

    @After
    public void clear() {
        FirstActivity.movies_api.clear();
    }

    /**
     * Each test starts from a freshly built activity whose only extra is the same site address.
     */
    private VideoParseBrowserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoParseBrowserActivity.class)
                .putExtra("", "https://site.example/film/1");
        return Robolectric.buildActivity(VideoParseBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void theSiteIsBrowsedAndTheShownPageIsSniffedThroughTheChosenApi() {
        VideoParseBrowserActivity activity = open();
        // The WebView is taken as the last child of the web container, so any view added after it
        // would break this lookup.
        WebView web = (WebView) activity.binding.web.getChildAt(activity.binding.web.getChildCount() - 1);
        assertEquals("https://site.example/film/1", shadowOf(web).getLastLoadedUrl());

        // Item 1 of the options menu opens the API chooser, which lists the single configured API.
        shadowOf(activity).clickMenuItem(1);
        AlertDialog apis = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, apis.getListView().getCount());
        // The only API is chosen and then confirmed. Idling the looper lets the work posted by the
        // confirmation run.
        shadowOf(apis.getListView()).performItemClick(0);
        apis.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Utils.loadDialog.isShowing());
        // This activity's sniffer is VideoSniffer.singleton, whereas VideoParseActivity uses
        // VideoSniffer.instance.
        assertEquals("https://parse.example/?url=" + web.getUrl(), VideoSniffer.singleton.url);
        // the parse page never loads here: the sniffer gives up and the wait ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(Utils.loadDialog.isShowing());
    }

    @Test
    public void aFoundVideoIsOfferedAndPlaysInThePlayer() {
        VideoParseBrowserActivity activity = open();
        // The loading dialog is opened by hand, as a running sniff would have left it, before the
        // result arrives.
        Utils.LoadingDialog(activity);

        // The success callback shows a dialog whose message is the found address.
        new VideoSniffCallback(activity).onSuccess(new SniffResult("https://cdn.example/v/index.m3u8"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog found = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://cdn.example/v/index.m3u8", ((android.widget.TextView) found.findViewById(android.R.id.message)).getText().toString());

        found.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming dismisses the dialog and starts PlayerActivity.
        assertFalse(found.isShowing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // the three extras share the hidden key "": the last one, "not live", is what arrives
        assertFalse(player.getBooleanExtra("", true));
    }
}
