/*
 * Exercises the dictionary lookup: clicking the fab sends the text field's content, shows the
 * loading dialog, and turns the answer into rows in the RecyclerView. A failed request must close
 * the dialog and leave no rows. A canned one-entry answer must lay out as rows, and a later empty
 * answer must clear the shown rows while keeping the adapter. ShadowRequestCall supplies each
 * answer, and resetting it between clicks changes what the next lookup gets.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.utility.tool.Utils;
import com.zhy.http.okhttp.request.ShadowRequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
    // The dictionary API address is hidden: the request fails, the loading dialog closes, no list.
    @Test
    public void aLookupThatCannotReachTheApiEndsWithoutAList() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        activity.binding.textInputEditText.setText("\u5b57");
        activity.binding.fab.performClick();
        // The dialog is expected to be up at once, before any looper idling.
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // Either outcome counts as no list, so the test holds whether or not an adapter was set
        // before the failure.
        assertTrue(activity.binding.rv.getAdapter() == null || activity.binding.rv.getAdapter().getItemCount() == 0);
    }

    // Opened as ItemOnClick opens it; the lookup's answer goes to the screen's own callback.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aLookupsAnswerIsLaidOutAsRows() {
        ShadowRequestCall.reset("{\"\":[{\"\":\"\u5b57\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class).putExtra("", "dictionary");
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
        activity.binding.textInputEditText.setText("\u5b57");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The single entry in the answer is expected to lay out as four rows. A child count above
        // zero shows the rows were also attached by a layout pass, not only counted.
        assertEquals(4, activity.binding.rv.getAdapter().getItemCount());
        assertTrue(activity.binding.rv.getChildCount() > 0);
    }

    // A later lookup with no entry empties the shown rows instead of stopping the screen.
    @Test
    @Config(shadows = ShadowRequestCall.class)
    public void aLookupWithNoEntryEmptiesTheRows() {
        ShadowRequestCall.reset("{\"\":[{\"\":\"\u5b57\"}]}");
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        activity.binding.textInputEditText.setText("\u5b57");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.binding.rv.getChildCount() > 0);

        // The next lookup gets an empty array, and the adapter must stay in place with zero items
        // and no attached children.
        ShadowRequestCall.reset("{\"\":[]}");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Utils.loadDialog.isShowing());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        assertEquals(0, activity.binding.rv.getChildCount());
    }
}
