// Stand-in for PianoView (com.chengtao.pianoview, not served here).
// Draws an 88-key piano keyboard (52 white keys, A0 to C8) wider than the view; scroll(progress)
// moves it horizontally, 0 showing the left end and 100 the right end. Touching a key plays its
// note (a synthesized piano-like tone; the library plays recorded samples).
package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PianoView extends View {
    private static final int WHITE_KEYS = 52;
    /** Whether a black key follows each of the seven white keys, starting at A. */
    private static final boolean[] BLACK_AFTER = {true, false, true, true, false, true, true};

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Semitones from each of the seven white keys (A..G) to the next white key. */
    private static final int[] STEP_AFTER = {2, 1, 2, 2, 1, 2, 2};
    private static final int SAMPLE_RATE = 44100;

    private int progress;
    private AudioTrack track;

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

    /** Key number (1 = A0 .. 88 = C8) under the point x, y of the view, or 0 outside the keyboard. */
    private int keyAt(float x, float y) {
        float keyWidth = whiteKeyWidth();
        float offset = Math.max(0, keyWidth * WHITE_KEYS - getWidth()) * progress / 100f;
        float position = x + offset;
        int white = (int) (position / keyWidth);
        if (position < 0 || white >= WHITE_KEYS) {
            return 0;
        }
        int key = 1;
        for (int i = 0; i < white; i++) {
            key += STEP_AFTER[i % 7];
        }
        if (y < getHeight() * 0.62f) {
            float blackHalf = keyWidth * 0.3f;
            float inKey = position - white * keyWidth;
            if (inKey > keyWidth - blackHalf && white < WHITE_KEYS - 1 && BLACK_AFTER[white % 7]) {
                return key + 1;
            }
            if (inKey < blackHalf && white > 0 && BLACK_AFTER[(white - 1) % 7]) {
                return key - 1;
            }
        }
        return key;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int key = keyAt(event.getX(), event.getY());
            if (key > 0) {
                play(440 * Math.pow(2, (key - 49) / 12.0));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Plays a 0.8 s fading tone of the given frequency. */
    private void play(double frequency) {
        int samples = SAMPLE_RATE * 4 / 5;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            double t = (double) i / SAMPLE_RATE;
            double wave = Math.sin(2 * Math.PI * frequency * t) + 0.3 * Math.sin(4 * Math.PI * frequency * t);
            short value = (short) (wave / 1.3 * Math.exp(-4 * t) * 0.8 * Short.MAX_VALUE);
            pcm[2 * i] = (byte) value;
            pcm[2 * i + 1] = (byte) (value >> 8);
        }
        if (track != null) {
            track.release();
        }
        track = new AudioTrack(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
                new AudioFormat.Builder().setSampleRate(SAMPLE_RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build(),
                pcm.length, AudioTrack.MODE_STATIC, android.media.AudioManager.AUDIO_SESSION_ID_GENERATE);
        track.write(pcm, 0, pcm.length);
        track.play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (track != null) {
            track.release();
            track = null;
        }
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
