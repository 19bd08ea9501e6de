/*
 * Tests the watermark screen. A black picture is picked, then typing text redraws the shown
 * picture with the text on it. hasLightPixel tells the two states apart by finding any pixel with
 * red above 128, which a solid black picture cannot have. The second test checks that a file that
 * is not a picture leaves the screen open with no image.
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
public class PictureWaterActivityTest {
    /**
     * Scans each column top to bottom and returns at the first pixel whose red channel exceeds
     * 128. Only red is read, so light text of any colour with red over 128 counts, and an
     * all-black bitmap returns false.
     */
    private static boolean hasLightPixel(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theEnteredTextIsDrawnOverThePicture() throws Exception {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        activity.binding.button1.performClick();
        // A 160 by 100 black picture leaves room for the text, on a ground where any light pixel
        // must come from the text.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("water.png", ImageToolsTestSupport.solid(160, 100, Color.BLACK)));
        assertEquals(View.VISIBLE, activity.binding.constraint.getVisibility());
        // Before any text is typed, the shown picture has no light pixel.
        assertFalse(hasLightPixel(((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap()));
        // Setting the text alone triggers the redraw; no button is pressed.
        activity.binding.textInputEditText.setText("WATER");
        // The drawable is fetched again after typing, so the check sees whatever the view now
        // shows.
        Bitmap marked = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // The marked picture keeps the picked width of 160.
        assertEquals(160, marked.getWidth());
        assertTrue(hasLightPixel(marked));
    }

    // A picked file that is no picture is passed over: the screen stays, with no picture.
    @Test
    public void aPickedFileThatIsNoPictureIsPassedOver() throws Exception {
        PictureWaterActivity activity = Robolectric.buildActivity(PictureWaterActivity.class).setup().get();
        activity.binding.button1.performClick();
        // The file has a picture's name but plain text as content, so decoding it fails.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.png");
        Files.writeString(notes.toPath(), "not a picture");
        ImageToolsTestSupport.pick(activity, Uri.fromFile(notes));
        assertFalse(activity.isFinishing());
        assertNull(activity.binding.img.getDrawable());
    }
}
