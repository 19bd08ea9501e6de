/*
 * Checks that compression rewrites a picked picture as a JPEG that keeps its pixel size but is
 * smaller on disk. A random-noise PNG is the input. The test waits for the output file, then reads
 * only the file's header to check its width and type.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCompressActivityTest {
    @Test
    public void thePictureIsWrittenAgainAsASmallerJpegOfTheSameSize() throws Exception {
        // Random noise compresses poorly as lossless PNG, so a lossy JPEG of it is reliably
        // smaller. The seed 1 makes the picture the same on every run.
        Bitmap noisy = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                noisy.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        Uri source = ImageToolsTestSupport.png("noisy.png", noisy);
        PictureCompressActivity activity = Robolectric.buildActivity(PictureCompressActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, source);
        activity.binding.seekbar.setValue(10);
        activity.binding.button2.performClick();
        // Compression finishes asynchronously, so the test polls until the activity exposes its
        // output file.
        ImageToolsTestSupport.waitUntil(() -> activity.getOutput() != null);
        File output = activity.getOutput();
        assertNotNull(output);
        assertTrue(output.length() > 0);
        assertTrue(output.length() < new File(source.getPath()).length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, so outWidth and outMimeType are filled in
        // without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), options);
        // A width of 120 shows that the picture was re-encoded at its original size and not scaled
        // down.
        assertEquals(120, options.outWidth);
        assertEquals("image/jpeg", options.outMimeType);
    }
}
