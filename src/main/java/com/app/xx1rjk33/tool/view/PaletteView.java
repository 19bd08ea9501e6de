/*
 * Keeps the drawing as an ordered list of strokes, each a Path with the Paint built when the
 * stroke began. The strokes are replayed into an offscreen layer, both on screen and in
 * buildBitmap. Touch input creates and extends the newest stroke. Undo and redo move strokes
 * between strokes and removed, and starting any new stroke empties removed.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing board of the drawing tool: strokes follow the finger with the pen (colour, width) or the
 * eraser; undo and redo step through the strokes, clear removes them all, and buildBitmap gives the
 * drawing on a white background.
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW,
        ERASER
    }

    private static final float ERASER_SIZE = 40f;

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> removed = new ArrayList<>();
    private Mode mode = Mode.DRAW;
    private int penColor = Color.BLACK;
    private float penSize = 6f;
    private Path currentPath;
    private Paint currentPaint;
    private float lastX;
    private float lastY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The eraser clears pixels, which needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Mode, colour and size take effect from the next stroke on, since each stroke keeps the Paint
     * made at its ACTION_DOWN.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    /** Pen width in pixels. */
    public void setPenRawSize(int size) {
        this.penSize = size;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            removed.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!removed.isEmpty()) {
            strokes.add(removed.remove(removed.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        removed.clear();
        invalidate();
    }

    /** The drawing as a picture of the view's size, on white. */
    public Bitmap buildBitmap() {
        // Each side is at least 1 because createBitmap refuses a zero size, as happens before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white is painted outside the layer that drawStrokes opens. Eraser strokes therefore
        // clear only stroke pixels and leave the white showing through.
        canvas.drawColor(Color.WHITE);
        drawStrokes(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        // Eraser strokes use CLEAR, which empties pixels in this layer. Without the layer they
        // would also wipe whatever lies beneath, such as the background or the white of
        // buildBitmap.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (mode == Mode.ERASER) {
            paint.setStrokeWidth(ERASER_SIZE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(penSize);
            paint.setColor(penColor);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An eraser touch on an empty board is declined, so no stroke is added and the
                // gesture is not consumed.
                if (mode == Mode.ERASER && strokes.isEmpty()) {
                    return false;
                }
                currentPath = new Path();
                currentPath.moveTo(x, y);
                currentPaint = newPaint();
                // The stroke joins the list at once and its Path keeps growing, so the line shows
                // while it is being drawn.
                strokes.add(new Stroke(currentPath, currentPaint));
                removed.clear();
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Each move draws a curve to the midpoint of the last and current points, with
                    // the last point as control. For example, last (10, 10) and now (20, 30) curve
                    // to (15, 20), which smooths the line.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    currentPath = null;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
