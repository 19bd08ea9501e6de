/*
 * Checks the upload tool's flow: a picked picture's path is shown, and a failed upload leaves the
 * link text empty. A small red PNG is used as the upload.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureUrlActivityTest {
    @Test
    public void aPickedPictureIsUploadedAndAFailedUploadGivesNoLink() throws Exception {
        Uri picture = ImageToolsTestSupport.png("upload.png", ImageToolsTestSupport.solid(8, 8, Color.RED));
        PictureUrlActivity activity = Robolectric.buildActivity(PictureUrlActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, picture);
        // The path field shows the file path of the picked Uri.
        assertEquals(picture.getPath(), activity.binding.path.getText().toString());
        activity.binding.button2.performClick();
        ImageToolsTestSupport.waitUntil(ImageToolsTestSupport::loadingGone);
        assertTrue(ImageToolsTestSupport.loadingGone());
        // An empty textview means no link was written, which only a successful upload would do.
        assertEquals("", activity.binding.textview.getText().toString());
    }
}
