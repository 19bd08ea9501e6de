/*
 * Checks PictureHideActivity's merge of two pictures into one translucent image. Over white it
 * shows the first picture, and over black it shows the second. Both pictures are picked, then the
 * fab starts the job, and the test waits for the job's saved path. The over helper then composites
 * the result onto each background. Each test deletes the saved file.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureHideActivityTest {
    /** The grey a pixel shows over a background of the given grey. */
    private static int over(int pixel, int background) {
        // Composites using the red channel and alpha only, with truncating integer division. For
        // example, alpha 57 and red 134 give 134*57/255 = 29 over black and (7638 + 255*198)/255 =
        // 227 over white.
        int alpha = Color.alpha(pixel);
        return (Color.red(pixel) * alpha + background * (255 - alpha)) / 255;
    }

    @Test
    public void theMergedPictureShowsTheFirstOverWhiteAndTheSecondOverBlack() throws Exception {
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        activity.binding.button1.performClick();
        // The first picture is 8x8 and the second only 4x4. The result is 8 wide, so its size
        // follows the first picture.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("top.png", ImageToolsTestSupport.solid(8, 8, Color.rgb(200, 200, 200))));
        activity.binding.button2.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("bottom.png", ImageToolsTestSupport.solid(4, 4, Color.rgb(60, 60, 60))));
        activity.binding.fab.performClick();
        // The merge runs on a background job, and a non-null saved path marks that it has
        // finished.
        ImageToolsTestSupport.waitUntil(() -> activity.job.getSavedPath() != null);
        Bitmap result = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        assertEquals(8, result.getWidth());
        int pixel = result.getPixel(4, 4);
        // 200 / 2 + 128 = 228 over white, 60 / 2 = 30 over black
        assertTrue(Math.abs(over(pixel, 255) - 228) <= 2);
        assertTrue(Math.abs(over(pixel, 0) - 30) <= 2);
        // Progress reaches 100 once the job completes.
        assertEquals(100, activity.binding.progress.getProgress());
        String saved = activity.job.getSavedPath();
        assertNotNull(saved);
        assertEquals(8, BitmapFactory.decodeFile(saved).getWidth());
        // Deletes the saved file so no output is left behind, and asserts that the file existed.
        assertTrue(new File(saved).delete());
    }

    @Test
    public void aWhitePictureOverABlackOneMergesToAClearPicture() throws Exception {
        PictureHideActivity activity = Robolectric.buildActivity(PictureHideActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("top.png", ImageToolsTestSupport.solid(4, 4, Color.WHITE)));
        activity.binding.button2.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("bottom.png", ImageToolsTestSupport.solid(4, 4, Color.BLACK)));
        activity.binding.fab.performClick();
        ImageToolsTestSupport.waitUntil(() -> activity.job.getSavedPath() != null);
        Bitmap result = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // white over white and black over black: nothing of the merged picture shows
        assertEquals(0, Color.alpha(result.getPixel(2, 2)));
        assertTrue(new File(activity.job.getSavedPath()).delete());
    }
}
