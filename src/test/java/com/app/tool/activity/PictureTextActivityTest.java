/*
 * Checks that the picture-to-text screen redraws a picked picture as characters in the picture's
 * colours on a white ground. It first presses generate with no text entered and expects no result.
 * It then sets the text and the seek bar value and generates again. The result is scanned pixel by
 * pixel to count white ground and bluish character pixels, including those in the last row of
 * cells.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTextActivityTest {
    @Test
    public void thePictureIsRedrawnAsCharactersInItsColoursOnWhite() throws Exception {
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class).setup().get();
        activity.binding.button1.performClick();
        // A solid blue 40 by 40 picture means any coloured character pixel must be blue.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("text.png", ImageToolsTestSupport.solid(40, 40, Color.BLUE)));
        activity.binding.button2.performClick();
        // The text field is still empty here, so generating yields no result.
        assertNull(activity.getResult());
        activity.binding.textInputEditText.setText("AB");
        // With a value of 10 the cells are 10 pixels, so the 40-pixel picture holds four rows of
        // them, and y >= 30 falls in the last row.
        activity.binding.seekbar.setValue(10);
        activity.binding.button2.performClick();
        Bitmap result = activity.getResult();
        assertNotNull(result);
        // The result keeps the picked picture's width of 40.
        assertEquals(40, result.getWidth());
        int blue = 0;
        int white = 0;
        int blueInLastRow = 0;
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                int pixel = result.getPixel(x, y);
                // Pure white counts as ground. A pixel whose blue exceeds its red by more than 40
                // counts as character ink, so edges blended toward white still count while they
                // stay clearly blue.
                if (pixel == Color.WHITE) {
                    white++;
                } else if (Color.blue(pixel) > Color.red(pixel) + 40) {
                    blue++;
                    blueInLastRow += y >= 30 ? 1 : 0;
                }
            }
        }
        assertTrue(white > 0);
        assertTrue(blue > 0);
        // each row of 10-pixel cells holds its own characters, the last row too
        assertTrue(blueInLastRow > 0);
    }
}
