/*
 * Drives the disk search screen under Robolectric. The first test builds it plainly, checks that
 * it has three tabs, and checks that typing a keyword and pressing the fab raises no input error.
 * The second test opens the screen from an intent and routes network calls through
 * ShadowRequestCall, which returns a canned JSON answer. It then checks that exactly three
 * requests went out and that every source page's list got rows. The main looper is idled after
 * setup and after the click, so posted fragment work and request callbacks actually run before the
 * asserts.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentPanBinding;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiskSearchActivityTest {
    // Three sources, one tab each; a search hands the keyword to every source page (whose hidden
    // APIs cannot be reached here).
    @Test
    public void searchesTheThreeSources() {
        DiskSearchActivity activity = Robolectric.buildActivity(DiskSearchActivity.class).setup().get();
        assertEquals(3, activity.binding.tab.getTabCount());

        // Idle before typing so the source pages attached during setup finish their posted work
        // before the search reaches them.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.textInputEditText.setText("book");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
    }

    // Opened as ItemOnClick opens it: a search refreshes the three source pages, each sends its
    // request, and the answer, handed to each page's own callback, is laid out as rows.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aSearchSendsOneRequestPerSourceAndListsTheAnswers() {
        // Set before the activity is built, so every faked call, the first one included, gets this
        // body; it holds a two-item array, enough to give each page rows.
        ShadowRequestCall.reset("{\"\":{\"\":[{\"\":\"book\"},{\"\":\"book 2\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiskSearchActivity.class).putExtra("", "disk search");
        DiskSearchActivity activity = Robolectric.buildActivity(DiskSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.textInputEditText.setText("book");
        activity.binding.fab.performClick();
        // idleFor advances the looper clock by 2 s, so callbacks posted with a delay inside that
        // window also run, not just the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // One recorded request per source; a page that failed to refresh, or refreshed twice,
        // changes this count.
        assertEquals(3, ShadowRequestCall.sent.size());
        int pages = 0;
        // Only fragments whose binding is a FragmentPanBinding count as source pages; any other
        // fragment in the manager is skipped, and the final count of 3 shows none was missed.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment && ((BaseFragment<?>) page).binding instanceof FragmentPanBinding) {
                assertTrue(((FragmentPanBinding) ((BaseFragment<?>) page).binding).rv.getChildCount() > 0);
                pages++;
            }
        }
        assertEquals(3, pages);
    }
}
