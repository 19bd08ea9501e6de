/*
 * Opens AvatarOneActivity and then AvatarTwoActivity, each of which starts a request when it is
 * created. When the requests fail, the test expects the loading dialog to be gone and no adapter
 * set on either list. The second screen receives the value "7" under an extra key built by
 * Utils.stringDecrypt with 42.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.utility.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvatarOneActivityTest {
    @Test
    public void failedCategoryAndListRequestsCloseTheLoadingDialogAndListNothing() {
        AvatarOneActivity categories = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(categories.binding.rv.getAdapter());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarTwoActivity.class)
                .putExtra(Utils.stringDecrypt("", 42), "7");
        // The first dialog is already gone at this point, so the wait below tracks only this
        // screen's request.
        AvatarTwoActivity list = Robolectric.buildActivity(AvatarTwoActivity.class, intent).setup().get();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        assertNull(list.binding.rv.getAdapter());
    }
}
