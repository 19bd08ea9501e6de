/*
 * Checks that cleaning runs off the main thread: button1 is disabled while the folder walk runs
 * and is enabled again when it ends. The walk posts its result back to the main looper, so the
 * test alternates real sleeps with looper idles until the button returns, for at most about 5 s.
 * It then checks the shown count and the log list.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderCleanActivityTest {
    @Test
    public void cleanRunsInTheBackgroundLogsAndReportsTheCount() throws InterruptedException {
        FolderCleanActivity activity = Robolectric.buildActivity(FolderCleanActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertFalse(activity.binding.button1.isEnabled());
        // 500 passes of 10 ms is about 5 s; each pass idles the looper so the completion posted
        // from the worker thread can run.
        for (int i = 0; i < 500 && !activity.binding.button1.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the button comes back when the walk is done", activity.binding.button1.isEnabled());
        // the walk stops at once (the skipped-folder suffixes are hidden strings, and "" ends every path);
        // the count of logged folders and the closing log line are shown
        assertEquals("0", activity.binding.now.getText().toString());
        // The count is 0, so the only row is the closing log line.
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }
}
