package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SgameQueryActivityTest {
    // The skin list loads on start from a hidden address: the request fails, the dialog closes.
    @Test
    public void aSkinListThatCannotBeLoadedStaysEmpty() {
        Utils.loadDialog = null;
        SgameQueryActivity activity = Robolectric.buildActivity(SgameQueryActivity.class).setup().get();
        assertNotNull("the query shows its loading dialog", Utils.loadDialog);

        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertFalse(Utils.loadDialog.isShowing());
        assertTrue(activity.binding.rv.getAdapter() == null);
    }
}
