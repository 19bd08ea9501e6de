/*
 * Checks the grey-level screen. Picking a picture shows its grey version in the card. Picking a
 * file that does not decode as a picture leaves the screen open with no image. Pictures come from
 * ImageToolsTestSupport.png and pick, and the result is read back from the img view's
 * BitmapDrawable.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureGreyActivityTest {
    @Test
    public void aPickedPictureIsShownInItsGreyLevels() throws Exception {
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        activity.binding.button1.performClick();
        // A solid 8 by 6 picture of one colour gives every pixel the same grey level, so any
        // single pixel can be sampled.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("grey.png", ImageToolsTestSupport.solid(8, 6, Color.rgb(200, 100, 50))));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        // The cast expects the grey result to be set as a BitmapDrawable. A width of 8 shows it
        // kept the picked picture's size.
        Bitmap grey = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(8, grey.getWidth());
        // 0.3 * 200 + 0.59 * 100 + 0.11 * 50 = 124.5
        assertTrue(ImageToolsTestSupport.isGrey(grey.getPixel(3, 3), 124, 1));
    }

    // A picked file that is no picture is passed over: the screen stays, with no picture.
    @Test
    public void aPickedFileThatIsNoPictureIsPassedOver() throws Exception {
        PictureGreyActivity activity = Robolectric.buildActivity(PictureGreyActivity.class).setup().get();
        activity.binding.button1.performClick();
        // Text written under a .png name on external storage gives a file named like a picture
        // whose bytes do not decode.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.png");
        Files.writeString(notes.toPath(), "not a picture");
        ImageToolsTestSupport.pick(activity, Uri.fromFile(notes));
        // isFinishing being false shows the bad pick did not close the screen. The null drawable
        // shows no image was set.
        assertFalse(activity.isFinishing());
        assertNull(activity.binding.img.getDrawable());
    }
}
