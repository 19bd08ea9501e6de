/*
 * Checks the drawing board with native graphics, so buildBitmap returns real rendered pixels.
 * Helpers feed synthetic MotionEvents to the PaletteView and scan the bitmap for dark pixels. The
 * first test draws one stroke, then clicks card1, card2 and card5 in turn and expects the ink to
 * vanish, return and vanish again. The second test opens the pen-size dialog through menu item 0,
 * sets the slider to 30 and measures how thick the next stroke is.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.R;
import com.app.xx1rjk33.tool.view.PaletteView;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
    /**
     * Samples every second pixel in both directions and treats any pixel whose red channel is
     * below 60 as ink, so a stroke only one pixel wide may fall between samples; the strokes drawn
     * here are wider than that.
     */
    private static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.red(bitmap.getPixel(x, y)) < 60) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Height of the ink across column x. */
    private static int inkHeight(Bitmap bitmap, int x) {
        int rows = 0;
        // Counts every dark pixel in the column, not one contiguous run, so any other ink crossing
        // this column adds to the result.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (Color.red(bitmap.getPixel(x, y)) < 60) {
                rows++;
            }
        }
        return rows;
    }

    private static void touch(PaletteView view, int action, float x, float y) {
        // Down time and event time are both "now", and the meta state is 0, which gives a plain
        // single-pointer event.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so it must not be touched afterwards.
        event.recycle();
    }

    @Test
    public void aStrokeIsDrawnAndUndoAndRedoStepThroughIt() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView board = activity.binding.paletteView;
        // No layout pass runs in this test, so the board is given a 200x200 size by hand; every
        // touch point below falls inside it.
        board.layout(0, 0, 200, 200);
        touch(board, MotionEvent.ACTION_DOWN, 20, 20);
        touch(board, MotionEvent.ACTION_MOVE, 80, 80);
        touch(board, MotionEvent.ACTION_MOVE, 150, 120);
        touch(board, MotionEvent.ACTION_UP, 160, 160);
        assertTrue(hasInk(board.buildBitmap()));
        // The stroke has to be present first, or the no-ink checks that follow would prove
        // nothing.
        activity.binding.card1.performClick();
        assertFalse(hasInk(board.buildBitmap()));
        activity.binding.card2.performClick();
        assertTrue(hasInk(board.buildBitmap()));
        // After card2 restored the stroke, card5 must leave the board empty again.
        activity.binding.card5.performClick();
        assertFalse(hasInk(board.buildBitmap()));
    }

    // The pen-size menu item (as ItemOnClick opens the screen): the dialog opens at the pen's size
    // and the value chosen there is the width of the next stroke.
    @Test
    public void thePenSizeDialogOpensAndItsValueSetsTheStrokeWidth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class).putExtra("", "draw");
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        // Picks the options-menu item whose id is 0, which opens the pen-size dialog.
        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Slider slider = dialog.findViewById(R.id.seekbar);
        // The dialog opens at the pen's current size, 6.
        assertEquals(6f, slider.getValue(), 0f);

        slider.setValue(30);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        PaletteView board = activity.binding.paletteView;
        // The board is laid out again before drawing so the new stroke has a 200x200 surface to
        // land on.
        board.layout(0, 0, 200, 200);
        touch(board, MotionEvent.ACTION_DOWN, 20, 100);
        touch(board, MotionEvent.ACTION_MOVE, 100, 100);
        touch(board, MotionEvent.ACTION_MOVE, 180, 100);
        touch(board, MotionEvent.ACTION_UP, 180, 100);
        int width = inkHeight(board.buildBitmap(), 100);
        // A horizontal stroke at y = 100 drawn with a 30 px pen is measured in column 100, its
        // middle; the 26..34 range allows for antialiased edges and stroke caps.
        assertTrue("stroke width " + width, width >= 26 && width <= 34);
    }
}
