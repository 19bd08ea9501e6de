/*
 * Turns a bitmap into a mosaic. The source is walked in square cells: getPixels copies each cell's
 * pixels, and getAverage reduces them to one opaque colour. That colour then fills the cell in
 * getBlockBitmap, or paints one character of a message at the cell in getTextBitmap. Both builders
 * draw into a new ARGB_8888 bitmap whose sides are rounded down to whole multiples of the cell
 * size, and they leave the source bitmap unchanged.
 */
package com.app.xx1rjk33.tool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageUtils {

    /**
     * Sums each colour channel separately, ignoring alpha, then divides by the pixel count and
     * rounds. For example, one pure red 0xFF0000 pixel and one black pixel give red 128 (127.5
     * rounds up), green 0 and blue 0, and alpha is forced to 255.
     */
    private static int getAverage(int[] pixels) {
        int red = 0;
        int green = 0;
        int blue = 0;
        for (int pixel : pixels) {
            red += (pixel & 0xff0000) >> 16;
            green += (pixel & 0xff00) >> 8;
            blue += pixel & 0xff;
        }

        int total = pixels.length;
        return Color.argb(255, Math.round(red / (float) total), Math.round(green / (float) total),
                Math.round(blue / (float) total));
    }

    /**
     * A null bitmap throws IllegalArgumentException. A blockSize of 0 fails with
     * ArithmeticException in the size calculation below.
     */
    public static Bitmap getBlockBitmap(Bitmap bitmap, int blockSize) {
        if (bitmap == null) {
            throw new IllegalArgumentException(stringDecrypt("", 107));
        }
        int imageW = bitmap.getWidth();
        int imageH = bitmap.getHeight();
        // Both branches give the side rounded down to a multiple of blockSize. A width of 105 with
        // blockSize 10 becomes 100, and a width of 100 stays 100.
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth() % blockSize == 0 ? bitmap.getWidth() : bitmap.getWidth() / blockSize * blockSize,
                bitmap.getHeight() % blockSize == 0 ? bitmap.getHeight() : bitmap.getHeight() / blockSize * blockSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(4095);
        // Cells are visited row by row from the top-left corner, and each cell's rectangle is
        // filled with that cell's average colour.
        for (int y = 0; y < imageH; y += blockSize) {
            for (int x = 0; x < imageW; x += blockSize) {
                int[] pixels = getPixels(bitmap, x, y, blockSize, blockSize);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(getAverage(pixels));
                paint.setStyle(Paint.Style.FILL);

                canvas.drawRect(x, y, x + blockSize, y + blockSize, paint);
            }
        }
        return newBitmap;
    }

    /**
     * Copies up to width times height pixels starting at (x, y) into a row-major array, stopping
     * at the bitmap's bottom and right edges. Pixels are read one at a time with getPixel.
     */
    private static int[] getPixels(Bitmap bitmap, int x, int y, int width, int height) {
        int[] pixels = new int[width * height];
        int pixelsIndex = 0;
        for (int j = y; j < height + y; j++) {
            if (j >= bitmap.getHeight()) {
                break;
            }
            for (int i = x; (i < width + x) && (i < bitmap.getWidth()); i++) {
                int pixel = bitmap.getPixel(i, j);
                pixels[pixelsIndex++] = pixel;
            }
        }
        return pixels;
    }

    /**
     * Works like getBlockBitmap, but size sets both the cell side and the text size, and
     * background fills the canvas first. message must be non-empty, because charAt(0) throws on an
     * empty string.
     */
    public static Bitmap getTextBitmap(Bitmap bitmap, int background, String message, int size) {
        if (bitmap == null) {
            throw new IllegalArgumentException(stringDecrypt("", 107));
        }

        int imageW = bitmap.getWidth();
        int imageH = bitmap.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth() % size == 0 ? bitmap.getWidth() : bitmap.getWidth() / size * size,
                bitmap.getHeight() % size == 0 ? bitmap.getHeight() : bitmap.getHeight() / size * size,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(background);

        // text_caret indexes the next message character and wraps to 0 after the last one, so "AB"
        // over five cells draws A, B, A, B, A.
        int text_caret = 0;
        for (int y = 0; y < imageH; y += size) {
            for (int x = 0; x < imageW; x += size) {
                int[] pixels = getPixels(bitmap, x, y, size, size);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(getAverage(pixels));
                paint.setTextSize(size);

                // Font ascent is negative, so negating it moves the baseline down by the ascent.
                // This keeps the glyph's top near the top of its cell instead of above it.
                float TextY = -paint.getFontMetrics().ascent;

                canvas.drawText(String.valueOf(message.charAt(text_caret++)), x, y + TextY, paint);
                if (text_caret == message.length()) {
                    text_caret = 0;
                }
            }

        }
        return newBitmap;
    }

    /**
     * Prints msg to standard output after a decoded prefix.
     */
    private static void log(String msg) {
        System.out.println(stringDecrypt("", 107) + msg);
    }

    // Decodes an obfuscated string literal; returns "" on failure.
    public static String stringDecrypt(String pszCipherText, int id) {
        // Each pair of input characters becomes one byte, with the first character giving the high
        // four bits and the second the low four. The first byte is XORed with a fixed character,
        // and each later byte is XORed with the byte decoded just before it and a key derived from
        // id, so the bytes must be processed in order. Exceptions are printed rather than
        // rethrown.
        try {
            int iLen = pszCipherText.length() / 2;
            char[] pszBuffer = pszCipherText.toCharArray();
            byte[] pbCipherText = new byte[iLen];

            for (int i = 0; i < iLen; i++) {
                pbCipherText[i] = (byte) (("".indexOf(pszBuffer[i * 2]) << 4) | ("".indexOf(pszBuffer[i * 2 + 1])));
            }
            byte bKey = (byte) (id ^ 0x17);
            pbCipherText[0] = (byte) ('|' ^ pbCipherText[0]);
            for (int i = 1; i < iLen; i++) {
                pbCipherText[i] = (byte) (pbCipherText[i - 1] ^ pbCipherText[i] ^ bKey);
            }
            return new String(pbCipherText, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
