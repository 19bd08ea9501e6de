/*
 * Checks that PictureNineActivity cuts a picture into a 3x3 grid of equal pieces in reading order
 * and saves all nine. The source has a distinct red level in each cell, so each piece can be
 * matched to its place. Both the cutting and the saving are awaited by polling.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureNineActivityTest {
    @Test
    public void aPictureIsCutIntoNineEqualPiecesInReadingOrderAndSaved() throws Exception {
        // 90x60 splits into cells of 30x20. Cell n has red n*25. For example, cell 5 starts at x =
        // 60 and y = 20 and has red 125.
        Bitmap source = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        for (int cell = 0; cell < 9; cell++) {
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 20; y++) {
                    source.setPixel(cell % 3 * 30 + x, cell / 3 * 20 + y, Color.rgb(cell * 25, 0, 0));
                }
            }
        }
        PictureNineActivity activity = Robolectric.buildActivity(PictureNineActivity.class).setup().get();
        activity.binding.button1.performClick();
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("nine.png", source));
        // Cutting is asynchronous, so the test polls until all nine pieces exist.
        ImageToolsTestSupport.waitUntil(() -> activity.getPieces().size() == 9);
        List<Bitmap> pieces = activity.getPieces();
        assertEquals(9, pieces.size());
        assertEquals(9, activity.binding.grid.getChildCount());
        for (int cell = 0; cell < 9; cell++) {
            assertEquals(30, pieces.get(cell).getWidth());
            assertEquals(20, pieces.get(cell).getHeight());
            // The centre pixel (15, 10) of piece n must have red n*25, which proves the pieces
            // come row by row, left to right.
            assertEquals(cell * 25, Color.red(pieces.get(cell).getPixel(15, 10)));
        }
        activity.binding.button2.performClick();
        // Saving runs after button2 and is polled the same way until nine files are listed.
        ImageToolsTestSupport.waitUntil(() -> activity.getSavedFiles().size() == 9);
        assertEquals(9, activity.getSavedFiles().size());
        for (File file : activity.getSavedFiles()) {
            assertTrue(file.length() > 0);
        }
        // The loading dialog must be closed once the saving has finished.
        assertTrue(ImageToolsTestSupport.loadingGone());
    }
}
