/*
 * Turns the vertical density ydpi and the pixelsPerUnit calibration into a tick spacing. Ticks are
 * drawn from the top to the bottom of the view, and each whole unit is numbered.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on-screen ruler along the left edge. Unit type 1 marks centimetres with millimetre ticks,
 * any other type inches with eighth ticks. The calibration is the number of units in one inch of
 * the screen's density (2.54 for centimetres on an exact screen).
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType;
    private float pixelsPerUnit = 2.54f;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    public void setPixelsPerUnit(float pixelsPerUnit) {
        this.pixelsPerUnit = pixelsPerUnit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dpi = getResources().getDisplayMetrics().ydpi;
        // unit is the pixel length of one unit. Example: ydpi 440 with the default 2.54 gives
        // about 173 px per centimetre, so 17.3 px per millimetre tick. Inches give 440 * 2.54 /
        // 2.54 = 440 px, so 55 px per eighth.
        float unit = unitType == 1 ? dpi / pixelsPerUnit : dpi * 2.54f / pixelsPerUnit;
        int parts = unitType == 1 ? 10 : 8;
        float step = unit / parts;
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            // Whole units get a quarter of the width, half units (5 mm or 4 eighths) a sixth, and
            // the other ticks a tenth.
            float length = i % parts == 0 ? getWidth() / 4f : i % (parts / 2) == 0 ? getWidth() / 6f : getWidth() / 10f;
            canvas.drawLine(0, y, length, y, paint);
            // The label is the unit count, placed 8 px right of the tick and lowered by half the
            // text size.
            if (i % parts == 0) canvas.drawText(String.valueOf(i / parts), length + 8, y + paint.getTextSize() / 2, paint);
        }
    }
}
