/*
 * Checks that LedShowActivity, started with only a text extra, shows a marquee on a black
 * background and that the text scrolls into view. The text is detected in white pixels on frames
 * drawn offscreen. The count helper tallies the pixels of one exact colour in a bitmap.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.app.xx1rjk33.widget.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedShowActivityTest {
    @Test
    public void scrollsTheTextAcrossTheScreenInItsColours() {
        // LedActivity puts its extras under one hidden key; the text alone keeps the default colours.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LedShowActivity.class).putExtra("", "HI");
        // setup() runs the activity through create, start and resume, so the marquee has been laid
        // out and has a size before it is drawn.
        LedShowActivity activity = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get();
        MarqueeView marquee = activity.binding.mv;
        // Black is the background used when no colour extra is given.
        assertEquals(Color.BLACK, ((ColorDrawable) marquee.getBackground()).getColor());

        // The frame is sized to the laid-out view, so every pixel the marquee paints lands in the
        // bitmap.
        Bitmap frame = Bitmap.createBitmap(marquee.getWidth(), marquee.getHeight(), Bitmap.Config.ARGB_8888);
        int lit = 0;
        // Redraws up to 200 times and stops at the first frame that has any white pixel, so a text
        // that starts offscreen has time to scroll in.
        for (int i = 0; i < 200 && lit == 0; i++) {
            marquee.draw(new Canvas(frame));
            lit = count(frame, Color.WHITE);
        }
        assertTrue("the text never entered the screen", lit > 0);
    }

    /**
     * Counts only exact ARGB matches, so anti-aliased edge pixels are not counted and the result
     * is 0 until solid text pixels appear.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }
}
