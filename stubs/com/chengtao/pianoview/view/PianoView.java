// Stand-in for PianoView (com.chengtao.pianoview, not served here).
// Draws an 88-key piano keyboard (52 white keys, A0 to C8) wider than the view; scroll(progress)
// moves it horizontally, 0 showing the left end and 100 the right end. It plays no sound.
package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PianoView extends View {
    private static final int WHITE_KEYS = 52;
    /** Whether a black key follows each of the seven white keys, starting at A. */
    private static final boolean[] BLACK_AFTER = {true, false, true, true, false, true, true};

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.DKGRAY);
        line.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Scrolls the keyboard to progress (0..100) of its scrollable width. */
    public void scroll(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private float whiteKeyWidth() {
        return Math.max(getHeight() / 4.5f, 24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float keyWidth = whiteKeyWidth();
        float height = getHeight();
        float offset = Math.max(0, keyWidth * WHITE_KEYS - getWidth()) * progress / 100f;
        canvas.save();
        canvas.translate(-offset, 0);
        fill.setColor(Color.WHITE);
        for (int i = 0; i < WHITE_KEYS; i++) {
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, height, fill);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, height, line);
        }
        fill.setColor(Color.BLACK);
        float blackWidth = keyWidth * 0.6f;
        for (int i = 0; i < WHITE_KEYS - 1; i++) {
            if (BLACK_AFTER[i % 7]) {
                float center = (i + 1) * keyWidth;
                canvas.drawRect(center - blackWidth / 2, 0, center + blackWidth / 2, height * 0.62f, fill);
            }
        }
        canvas.restore();
    }
}
