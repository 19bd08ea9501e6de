/*
 * Draws a circle split into equal sectors, one per name, clockwise from twelve o'clock. Each name
 * is drawn in white at 65% of the radius along its sector's middle. LuckPanLayout reads
 * getSectorCount and relies on this start angle to aim its spins.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The wheel of the lucky wheel: one coloured sector per name, the first one starting at the top. */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF7043};
    private final List<String> names = new ArrayList<>();
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNames(ArrayList<String> names) {
        this.names.clear();
        this.names.addAll(names);
        invalidate();
    }

    int getSectorCount() {
        return names.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = names.size();
        if (count == 0) {
            return;
        }
        // The smaller side sets the radius so the full circle fits, centred in the view.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            // Sectors alternate the two COLORS. With an odd count above 1 the last sector gets
            // green, since otherwise it would share a colour with sector 0 beside it: 3 sectors
            // would give colours 0, 1, 0.
            sectorPaint.setColor(count > 1 && i == count - 1 && count % 2 == 1 ? 0xFF66BB6A : COLORS[i % 2]);
            float start = -90 + i * sweep;
            canvas.drawArc(oval, start, sweep, true, sectorPaint);
            double middle = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) (Math.cos(middle) * radius * 0.65);
            // Subtracting half of ascent + descent (ascent is negative) centres the text
            // vertically on the point.
            float ty = cy + (float) (Math.sin(middle) * radius * 0.65) - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(names.get(i), tx, ty, textPaint);
        }
    }
}
