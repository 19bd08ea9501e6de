/*
 * Checks SearchAppActivity's guard against empty searches and its back button. Pressing the
 * keyboard action on an empty field opens no dialog, and back finishes the screen.
 */
package com.app.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.tool.activity.ImageToolsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {
    @Test
    public void anEmptyKeywordIsNotSearchedAndBackCloses() {
        // the home and app tabs open it with no extras
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();

        // pressImeAction comes from ImageToolsTestSupport. A null latest dialog afterwards means
        // no loading dialog was opened.
        ImageToolsTestSupport.pressImeAction(search.binding.searchText);
        assertNull(ShadowDialog.getLatestDialog());

        search.binding.back.performClick();
        assertTrue(search.isFinishing());
    }
}
