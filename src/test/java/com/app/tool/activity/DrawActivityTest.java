package com.app.tool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.app.xx1rjk33.tool.view.PaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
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

    private static void touch(PaletteView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aStrokeIsDrawnAndUndoAndRedoStepThroughIt() {
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        PaletteView board = activity.binding.paletteView;
        board.layout(0, 0, 200, 200);
        touch(board, MotionEvent.ACTION_DOWN, 20, 20);
        touch(board, MotionEvent.ACTION_MOVE, 80, 80);
        touch(board, MotionEvent.ACTION_MOVE, 150, 120);
        touch(board, MotionEvent.ACTION_UP, 160, 160);
        assertTrue(hasInk(board.buildBitmap()));
        activity.binding.card1.performClick();
        assertFalse(hasInk(board.buildBitmap()));
        activity.binding.card2.performClick();
        assertTrue(hasInk(board.buildBitmap()));
        activity.binding.card5.performClick();
        assertFalse(hasInk(board.buildBitmap()));
    }
}
