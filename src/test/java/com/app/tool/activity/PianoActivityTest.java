/*
 * Checks that touching a piano key writes PCM of the right length and pitch to an AudioTrack. A
 * static Robolectric listener copies every written buffer into one stream. The seekbar moves the
 * keyboard to either end before each touch. The fundamental frequency is then estimated by
 * counting rising zero crossings.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.chengtao.pianoview.view.PianoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {
    /**
     * Collects the bytes of every AudioTrack write made while the listener is registered. It is
     * reset between the two notes.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (AudioTrack track, byte[] data, android.media.AudioFormat format) -> played.write(data, 0, data.length);

    @After
    public void tearDown() {
        // The listener is registered statically on ShadowAudioTrack, so it is removed after each
        // test to keep it from collecting audio in later tests.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void touchedKeyPlaysItsNote() {
        ShadowAudioTrack.addAudioDataListener(listener);
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        PianoView piano = activity.binding.pianoView;
        activity.binding.seekbar.setValue(0); // the left end: A0, B0, C1, ...
        // A point one pixel above the bottom edge at the left end of the keyboard lies on the
        // lowest white key.
        touch(piano, 1, piano.getHeight() - 1); // the lowest white key, A0 (27.5 Hz)
        // 2 * 44100 * 4 / 5 = 70560 bytes, which is 35280 16-bit samples, or 0.8 s at 44.1 kHz.
        assertEquals(2 * 44100 * 4 / 5, played.size());
        assertEquals(27.5, frequency(played.toByteArray()), 1.5);

        // Clears the first note's samples so that only the top note is measured next.
        played.reset();
        activity.binding.seekbar.setValue(100); // the right end: the top key is C8 (4186 Hz)
        touch(piano, piano.getWidth() - 1, piano.getHeight() - 1);
        // The tolerance is 40 Hz here, against 1.5 Hz for A0. This allows for the coarser crossing
        // count at high pitch.
        assertEquals(4186, frequency(played.toByteArray()), 40);
    }

    private static void touch(PianoView piano, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent must return true, which means the piano view handled the press.
        assertTrue(piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
    }

    /** Fundamental of 16-bit little-endian samples at 44.1 kHz, by counting rising zero crossings. */
    private static double frequency(byte[] pcm) {
        int crossings = 0;
        short previous = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            // Joins the low byte, masked to 0-255, with the high byte shifted left, whose sign
            // carries into the short.
            short value = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            // Counts only negative-to-non-negative steps, which is one per period of the waveform.
            if (previous < 0 && value >= 0) {
                crossings++;
            }
            previous = value;
        }
        // For example, 22 rising crossings in 35280 samples gives 22 * 44100 / 35280 = 27.5 Hz.
        return crossings * 44100.0 / samples;
    }
}
