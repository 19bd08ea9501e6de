package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.xx1rjk33.utils.Utils;
import com.app.xx1rjk33.widget.KWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class GameSearchActivityTest {
    @Test
    public void theSearchPageIsReadOffScreenAndItsGamesOpenInTheGameBrowser() throws Exception {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText1.setText("snake");
        activity.binding.fab.performClick();
        assertTrue(Utils.loadDialog.isShowing());
        Field field = GameSearchActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        KWebView web = (KWebView) field.get(activity);
        // the search address is hidden (""): the page asked for is the keyword alone
        assertEquals("snake", shadowOf(web).getLastLoadedUrl());

        // a second later the page's HTML is read; its cutting marks are hidden too, so every
        // character of it is one game
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"xy\"");
        for (int i = 0; i < 100 && (activity.binding.rv.getAdapter() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1080, 1920);
        activity.binding.rv.getChildAt(0).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("x", game.getStringExtra(""));

        // a second search is read on a worker thread; the games shown change only on the screen's thread
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        int pending = queue.internalGetSize();
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"abcd\"");
        // the worker hands the screen's thread two tasks: close the loading dialog, show the games
        for (int i = 0; i < 100 && queue.internalGetSize() < pending + 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.binding.rv.getAdapter().getItemCount());
    }
}
