/*
 * Checks the page source screen: the keyboard action on an address starts a fetch with the loading
 * dialog showing, and when the connection is refused the dialog closes and the source view stays
 * empty.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebCodeActivityTest {
    // The page typed in is fetched; one that refuses the connection leaves no source text.
    @Test
    public void aPageThatCannotBeLoadedShowsNoSource() {
        WebCodeActivity activity = Robolectric.buildActivity(WebCodeActivity.class).setup().get();
        activity.binding.textInputEditText.setText("http://127.0.0.1:9/");
        ImageToolsTestSupport.pressImeAction(activity.binding.textInputEditText);
        assertTrue(Utils.loadDialog.isShowing());

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        // An empty text view shows that no partial or error text was written on failure.
        assertTrue(activity.binding.text.getText().length() == 0);
    }
}
