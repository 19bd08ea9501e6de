package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.app.media.fragment.SniffWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class SearchActivityTest {
    @Test
    public void aKeywordOpensTheResultPagesOfTheChosenSearch() {
        // nothing in the app starts this screen; it is opened here as any screen is
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());

        activity.binding.searchEdit.setText("cats");
        // the keyboard's search needs the hint text beside the box, which is hidden (""): nothing opens
        activity.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());

        // choosing a search mode in the switch list searches the typed keyword in it
        activity.binding.switchRv.measure(0, 0);
        activity.binding.switchRv.layout(0, 0, 1080, 1920);
        activity.binding.switchRv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, activity.binding.tabs.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.viewpager.getVisibility());
        // the mode names are hidden (""), so the shown mode matches all four modes' names: the pages of
        // the page sniffer (4), the music search (2), the pictures (3) and the app search (3) are all there
        assertEquals(12, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(12, activity.binding.tabs.getTabCount());
        assertTrue(activity.sniffImageFragment.isAdded());
        assertTrue(activity.hlxAppFragment.isAdded());

        // back in the page sniffer goes one page back in its page's history
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        shadowOf(web).pushEntryToHistory("https://example.org/1");
        shadowOf(web).pushEntryToHistory("https://example.org/2");
        shadowOf(web).pushEntryToHistory("https://example.org/3");
        activity.onBackPressed();
        assertEquals("https://example.org/2", web.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyKeywordShowsNoPages() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.switchRv.measure(0, 0);
        activity.binding.switchRv.layout(0, 0, 1080, 1920);
        assertEquals(6, activity.binding.switchRv.getAdapter().getItemCount());

        activity.binding.switchRv.getChildAt(2).performClick();
        assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.tabs.getVisibility());
        assertEquals(View.GONE, activity.binding.viewpager.getVisibility());
    }

    @Test
    public void theResultPagesComeBackWithTheirAddressWhenTheScreenIsRecreated() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        controller.get().binding.searchEdit.setText("https://page.example/");
        controller.get().binding.switchRv.measure(0, 0);
        controller.get().binding.switchRv.layout(0, 0, 1080, 1920);
        controller.get().binding.switchRv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the page sniffer comes back and opens the searched address again
        SniffWebFragment page = (SniffWebFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(restored -> restored instanceof SniffWebFragment).findFirst().get();
        WebView web = page.mAgentWeb.getWebCreator().getWebView();
        assertEquals("https://page.example/", shadowOf(web).getLastLoadedUrl());
    }
}
