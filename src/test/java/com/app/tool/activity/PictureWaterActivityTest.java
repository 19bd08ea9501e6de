/*
 * Checks that the watermark screen draws the typed text onto a picked picture, using Robolectric's
 * native graphics so bitmap pixels are real. It picks an all-black 160 by 100 PNG, confirms the
 * editor area appears and no pixel is light, then types text and looks for a light pixel in the
 * image the view now shows.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureWaterActivityTest {
    /**
     * Scans every column and row and stops at the first pixel whose red channel exceeds 128; a
     * solid black bitmap has red 0 everywhere, so it returns false, and only something drawn in a
     * light colour can make it true.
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
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("water.png", ImageToolsTestSupport.solid(160, 100, Color.BLACK)));
        assertEquals(View.VISIBLE, activity.binding.constraint.getVisibility());
        assertFalse(hasLightPixel(((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap()));
        activity.binding.textInputEditText.setText("WATER");
        // The drawable is read again after typing, because the text change alone, with no button
        // press, is expected to replace the shown bitmap.
        Bitmap marked = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // The marked bitmap keeps the 160-pixel width of the picked picture.
        assertEquals(160, marked.getWidth());
        assertTrue(hasLightPixel(marked));
    }
}
