/*
 * Feeds DecibelActivity a microphone through ShadowAudioRecord that fills every buffer with the
 * current value of level, then checks the shown level and the running maximum. The source reads
 * the field on every call, so changing level between idles changes the next reading. tearDown
 * clears the static source so that later tests do not inherit it.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {
    /**
     * Every sample gets this amplitude: 1000 gives 20·log10(1000) = 60 dB, and 100 gives 40 dB.
     */
    private short level = 1000;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void showsTheMicrophoneLevelInDecibels() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                Arrays.fill(data, offset, offset + size, level);
                return size;
            }
        });
        // RECORD_AUDIO is granted before setup so that the screen can start recording as soon as
        // it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60.0 dB", activity.binding.value.getText().toString()); // 20·log10(1000)

        level = 100;
        // Idling 200 ms lets the screen take a reading at the new level, while the maximum stays
        // at 60.0 dB because 40 is lower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("40.0 dB", activity.binding.value.getText().toString());
        assertEquals("最大 60.0 dB", activity.binding.max.getText().toString());
    }
}
