/*
 * Measures microphone loudness once the RECORD_AUDIO permission is granted. showPermissionResult
 * creates and starts an AudioRecord, sizes the shared sample buffer, then posts the sample
 * runnable. That runnable reposts itself every 200 ms on the main looper, reads whatever samples
 * are ready, and updates the current and highest levels. onDestroy removes the runnable before
 * stopping and releasing the recorder.
 */
package com.app.tool.activity;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityDecibelBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;

/** Sound-level meter: the level of the microphone's signal in dB (20·log10 of its RMS), now and highest. */
public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {
    /**
     * 16-bit mono at 8000 Hz is 16000 bytes a second.
     */
    private static final int SAMPLE_RATE = 8000;
    private static final long INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private short[] buffer;
    /**
     * Highest level this screen has shown; starts at 0 and never drops.
     */
    private double highest;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            // READ_NON_BLOCKING returns only what is ready, possibly 0, so the main thread never
            // waits on the microphone.
            int read = audioRecord.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) {
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    // Squares are summed as double because an int sum of up to 1600 squares near
                    // 32768² would overflow.
                    sum += (double) buffer[i] * buffer[i];
                }
                double rms = Math.sqrt(sum / read);
                // Full-scale RMS 32767 gives about 90.3 dB and RMS 1000 gives 60; below RMS 1 the
                // log would be negative or negative infinity, so 0 is shown.
                double db = rms > 1 ? 20 * Math.log10(rms) : 0;
                highest = Math.max(highest, db);
                binding.value.setText(getString(R.string.decibel_value, db));
                binding.max.setText(getString(R.string.decibel_max, highest));
            }
            // Reposted even when nothing was read, so sampling keeps going until onDestroy removes
            // it.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.decibel_title));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(new ItemPermissionCallback(1, this));
    }

    /** Result of the microphone permission request: measuring starts once it is granted. */
    public void showPermissionResult(ArrayList<String> permissions, boolean allGranted) {
        if (!allGranted) {
            binding.value.setText(R.string.decibel_no_permission);
            return;
        }
        // SAMPLE_RATE / 5 * 2 = 3200 bytes, which is 1600 samples or 0.2 s, one interval's worth;
        // the device minimum is used instead if it is larger.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5 * 2);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            binding.value.setText(R.string.decibel_no_microphone);
            audioRecord = null;
            return;
        }
        // Two bytes per 16-bit sample, so the buffer holds as many samples as the recorder buffer.
        buffer = new short[size / 2];
        handler.post(sample);
    }

    @Override
    protected void onDestroy() {
        // Removed first so no pending run reads from a released recorder.
        handler.removeCallbacks(sample);
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        super.onDestroy();
    }
}
