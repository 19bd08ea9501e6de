/*
 * A Robolectric test of the sniffing browser in SearchActivity, run with HiddenColorShadow. Typing
 * an address and clicking the first switch option opens it in SniffWebFragment's web view.
 * SniffResourceCallback results, reported through the view's SniffWebViewClient, go into the image
 * and video tab fragments and into the web fragment's image list. onPageStarted clears both, and a
 * result that arrives late from the earlier page is dropped.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.app.ui.HiddenColorShadow;
import com.app.ui.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class SniffWebFragmentTest {
    @Test
    public void theOpenedPagesResourcesAreSortedIntoTheirTabAndANewPageStartsThemAfresh() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText("https://page.example/");
        // Measuring and laying out the RecyclerView makes it create its item views, so
        // getChildAt(0) is not null.
        activity.binding.switchRv.measure(0, 0);
        activity.binding.switchRv.layout(0, 0, 1080, 1920);
        // The first switch option opens the typed address in the sniff browser.
        activity.binding.switchRv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The web view is reached through mAgentWeb's web creator.
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        assertEquals("https://page.example/", shadowOf(web).getLastLoadedUrl());
        // The callbacks below report to the client installed on the view, so its type is checked
        // by the cast.
        SniffWebViewClient client = (SniffWebViewClient) shadowOf(web).getWebViewClient();

        // each loaded resource is probed for its type and size; the type names are hidden (""), so
        // every resource counts as the first kind, an image
        new SniffResourceCallback(client, "https://page.example/a.png").onResponse(new String[]{"image/png", "2048"}, 0);
        // The response array is type then size; the trailing 0 is the request id argument.
        new SniffResourceCallback(client, "https://page.example/b.mp4").onResponse(new String[]{"video/mp4", "4096"}, 0);
        // Tab updates are posted to the main looper, so it is idled before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.sniffImageFragment.getData().size());
        assertEquals(0, activity.sniffVideoFragment.getData().size());
        // Both resources are also in the web fragment's own image list, read through the static
        // getImageList.
        assertEquals(2, SniffWebFragment.getImageList(activity.sniffWebFragment).size());

        // This check is created while the first page is still current and answers only after the
        // page changes.
        SniffResourceCallback late = new SniffResourceCallback(client, "https://page.example/c.png");
        // Starting a new page clears the image tab and the image list at once, with no idling
        // needed.
        client.onPageStarted(web, "https://page.example/next", null);
        assertEquals(0, activity.sniffImageFragment.getData().size());
        assertEquals(0, SniffWebFragment.getImageList(activity.sniffWebFragment).size());

        // a check of the earlier page answered late is not listed on the new one
        late.onResponse(new String[]{"image/png", "1024"}, 0);
        // Idled so any posted update from the late answer would have run before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.sniffImageFragment.getData().size());
        assertEquals(0, SniffWebFragment.getImageList(activity.sniffWebFragment).size());
    }
}
