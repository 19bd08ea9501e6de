/*
 * Checks that PictureColorMakeActivity shows a bitmap whose size matches the two sliders and whose
 * default colour is black, and that tapping the width slider replaces the bitmap with one of the
 * new size. The drag helper sends a down event and an up event to a slider.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureColorMakeActivityTest {
    /**
     * Sends ACTION_DOWN then ACTION_UP at a quarter of the slider's width and half its height,
     * which moves the value toward the low end. Each event is recycled after dispatch.
     */
    private static void drag(Slider slider) {
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, slider.getWidth() / 4f, y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void thePictureHasTheSlidersSizeInTheChosenColour() {
        PictureColorMakeActivity activity = Robolectric.buildActivity(PictureColorMakeActivity.class).setup().get();
        Bitmap first = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // Sliders hold floats, so the values are cast to int before they are compared with the
        // pixel size.
        assertEquals((int) activity.binding.seekbar1.getValue(), first.getWidth());
        assertEquals((int) activity.binding.seekbar2.getValue(), first.getHeight());
        // Black is the colour used before any colour is chosen.
        assertEquals(Color.BLACK, first.getPixel(0, 0));
        drag(activity.binding.seekbar1);
        Bitmap second = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        // assertNotSame proves that a new bitmap was made and that the old one was not resized in
        // place.
        assertNotSame(first, second);
        // The expected size is read after the drag, so it tracks whatever value the tap produced.
        assertEquals((int) activity.binding.seekbar1.getValue(), second.getWidth());
        assertEquals((int) activity.binding.seekbar2.getValue(), second.getHeight());
    }
}
