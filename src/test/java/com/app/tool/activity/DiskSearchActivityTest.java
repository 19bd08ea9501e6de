package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskSearchActivityTest {
    // Three sources, one tab each; a search hands the keyword to every source page (whose hidden
    // APIs cannot be reached here).
    @Test
    public void searchesTheThreeSources() {
        DiskSearchActivity activity = Robolectric.buildActivity(DiskSearchActivity.class).setup().get();
        assertEquals(3, activity.binding.tab.getTabCount());

        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.textInputEditText.setText("book");
        activity.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
    }
}
