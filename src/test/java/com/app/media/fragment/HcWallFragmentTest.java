/*
 * Robolectric tests for HcWallFragment, which loads a keyword and page number into a KWebView,
 * reads the page back through an evaluated script's callback and fills a grid from the returned
 * text. The first test feeds the callback an empty result and then a three-character result, and
 * checks the grid adapter and the refresh layout's state after each. The second rebuilds the
 * activity and checks that the restored fragment asks for the same first page. Both tests read the
 * private webView field by reflection to reach its Robolectric shadow.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.xx1rjk33.widget.KWebView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HcWallFragmentTest {
    @Test
    public void theWallpaperPageIsReadOffScreenIntoTheGridAndAnEmptyPageEndsTheRefreshAsFailed() throws Exception {
        // setup() takes the host activity to resumed, so the fragment added below goes straight
        // through to a created view.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HcWallFragment fragment = new HcWallFragment("cats");
        // commitNow attaches the fragment at once, so its view and web view exist before the
        // looper is idled and its posted work runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        KWebView web = (KWebView) field.get(fragment);
        // the wallpaper site's address is hidden (""): the page asked for is the keyword and page 1
        assertEquals("cats1", shadowOf(web).getLastLoadedUrl());

        // The callback gets the script result as a JSON-encoded string, so the quoted pair is an
        // empty string and yields no items.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With nothing parsed the grid never gets an adapter, and the refresh layout is back to
        // None instead of being left refreshing.
        assertNull(fragment.binding.rv.getAdapter());
        assertEquals(RefreshState.None, fragment.binding.srl.getState());

        // autoRefresh(0) starts a refresh with no delay, which drives the fragment's load path a
        // second time.
        fragment.binding.srl.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // its cutting marks are hidden too: each character of the page is one wallpaper
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"abc\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Three characters in "abc" give three rows, one per character.
        assertEquals(3, fragment.binding.rv.getAdapter().getItemCount());
    }

    // The page rebuilt by the system after a rotation or a restore asks for its keyword again.
    @Test
    public void theWallpaperPageComesBackWithItsKeywordWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept, not just the activity, so recreate() can be called on it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HcWallFragment("cats")).commitNow();
        // recreate() destroys and rebuilds the activity, and the fragment manager restores a new
        // HcWallFragment instance, so the keyword has to survive in saved state rather than in the
        // object built with "cats".
        host.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only one fragment was added, so index 0 is the restored wallpaper page.
        HcWallFragment fragment = (HcWallFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        assertEquals("cats1", shadowOf((KWebView) field.get(fragment)).getLastLoadedUrl());
    }
}
