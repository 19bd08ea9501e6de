/*
 * onDraw draws the text at offset, moves offset left by speed and asks for another frame, so the
 * view animates itself while it has text; setContent resets offset so new text starts from the
 * right edge.
 */
package com.app.xx1rjk33.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A line of text that scrolls from right to left, over and over. */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private float speed = 3;
    /**
     * NaN means not placed yet; the next draw puts the text at the right edge.
     */
    private float offset = Float.NaN;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        setTextSize(16);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        offset = Float.NaN;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Pixels the text moves on each frame. */
    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = paint.measureText(content);
        // Once the text's right end has passed the left edge it restarts at the right; e.g. text
        // 300 px wide in a 1000 px view starts at 1000 and restarts after offset falls below -300.
        if (Float.isNaN(offset) || offset < -width) offset = getWidth();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically rather than the
        // baseline.
        canvas.drawText(content, offset, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        offset -= speed;
        // Empty text stops the frame loop; the invalidate in setContent starts it again.
        if (!content.isEmpty()) postInvalidateOnAnimation();
    }
}
