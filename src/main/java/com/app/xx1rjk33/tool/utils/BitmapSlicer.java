/*
 * Splits a bitmap into a grid of equal rectangles, row by row, and subclasses fix the grid size. A
 * caller sets the source and the callback, then calls either sliceSync on its own thread or slice.
 * slice runs sliceSync on a new thread and posts the pieces, or any throwable, to the main thread
 * through the shared MAIN handler.
 */
package com.app.xx1rjk33.tool.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a picture into a grid of equal pieces (row by row, left to right). Subclasses give the
 * number of pieces across and down, as NinePicBitmapSlicer does with 3 and 3. slice() works on a
 * worker thread and reports to the registered callback on the main thread.
 */
public abstract class BitmapSlicer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Bitmap srcBitmap;
    private SliceCallback callback;

    /** Pieces across. */
    public abstract int getHorizontalPicNumber();

    /** Pieces down. */
    public abstract int getVerticalPicNumber();

    public BitmapSlicer setSrcBitmap(Bitmap bitmap) {
        this.srcBitmap = bitmap;
        return this;
    }

    public BitmapSlicer registerCallback(SliceCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The pieces of the source picture, each getWidth()/across by getHeight()/down pixels. */
    public List<Bitmap> sliceSync() {
        int across = getHorizontalPicNumber();
        int down = getVerticalPicNumber();
        // Integer division drops the remainder. A 1000 x 700 picture in a 3 x 3 grid gives 333 x
        // 233 pieces and leaves the last pixel column and row out. A grid wider than the picture
        // gives zero-sized pieces, which createBitmap refuses.
        int pieceWidth = srcBitmap.getWidth() / across;
        int pieceHeight = srcBitmap.getHeight() / down;
        List<Bitmap> pieces = new ArrayList<>();
        for (int row = 0; row < down; row++) {
            for (int column = 0; column < across; column++) {
                pieces.add(Bitmap.createBitmap(srcBitmap, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
            }
        }
        return pieces;
    }

    /** Slices on a worker thread; the result or the failure reaches the callback on the main thread. */
    public void slice() {
        new Thread(() -> {
            try {
                List<Bitmap> pieces = sliceSync();
                MAIN.post(() -> onSlicesResult(this, pieces));
            } catch (Throwable t) {
                MAIN.post(() -> onError(this, t));
            }
        }).start();
    }

    /**
     * Reads callback and srcBitmap when the posted task runs, so the values set at that moment are
     * the ones reported. With no callback the result is dropped.
     */
    public static void onSlicesResult(BitmapSlicer slicer, List pieces) {
        if (slicer.callback != null) {
            slicer.callback.onSliceSuccess(slicer.srcBitmap, pieces);
        }
    }

    public static void onError(BitmapSlicer slicer, Throwable throwable) {
        if (slicer.callback != null) {
            slicer.callback.onSliceFailed(throwable);
        }
    }

    public interface SliceCallback {
        void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> pieces);

        void onSliceFailed(Throwable throwable);
    }
}
