/*
 * Builds one ARGB picture from two others, pixel by pixel, so that the first shows when it lies on
 * white and the second when it lies on black. Progress goes to an optional listener, row by row,
 * on the calling thread.
 */
package com.app.xx1rjk33.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pixel work of the picture-hide tool: merges two pictures into one half-transparent picture that
 * shows the first over a white background and the second over a black one.
 */
public class BitmapPixelUtil {

    public interface OnProgressUpdateListener {
        /** Share of the rows done, from 0 to 1. */
        void onUpdate(float progress);
    }

    /**
     * For each pixel the grey levels of both pictures are taken, the first moved into 128..255 and
     * the second into 0..127. With alpha = 255 - (top - bottom) and grey = bottom * 255 / alpha, the
     * pixel shows top over white and bottom over black. The second picture is scaled to the size of
     * the first. The listener (may be null) hears the progress after each row.
     */
    public static Bitmap hideImage(Bitmap showOnWhite, Bitmap showOnBlack, OnProgressUpdateListener listener) {
        int width = showOnWhite.getWidth();
        int height = showOnWhite.getHeight();
        Bitmap black = Bitmap.createScaledBitmap(showOnBlack, width, height, true);
        int[] top = new int[width * height];
        int[] bottom = new int[width * height];
        showOnWhite.getPixels(top, 0, width, 0, 0, width, height);
        black.getPixels(bottom, 0, width, 0, 0, width, height);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                // Example: top grey 200 and bottom grey 60 give light 228 and dark 30, so alpha is
                // 57 and value is 30*255/57 = 134. At alpha 57, 134 blends to about 228 over white
                // and to about 30 over black.
                int light = grey(top[i]) / 2 + 128;
                int dark = grey(bottom[i]) / 2;
                // Light is at least 128 and dark at most 127, so alpha runs from 0 (white over
                // black) to 254. Alpha is never below dark, so value stays within 255.
                int alpha = 255 - (light - dark);
                int value = alpha == 0 ? 0 : Math.min(255, dark * 255 / alpha);
                out[i] = Color.argb(alpha, value, value, value);
            }
            if (listener != null) {
                listener.onUpdate((y + 1) / (float) height);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int grey(int color) {
        return (int) (Color.red(color) * 0.3 + Color.green(color) * 0.59 + Color.blue(color) * 0.11);
    }
}
