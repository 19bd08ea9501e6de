/*
 * Lists audio rows pushed in from outside through removeDataAll and addImages, and plays a tapped
 * row in a bottom sheet. One MediaPlayer serves every play: play resets it, loads the row's URL
 * asynchronously and starts it when prepared, while the progress runnable moves the slider once a
 * second. Dismissing the sheet, by button or at the end of playback, resets the player and stops
 * the ticker. onDestroy releases the player.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.adapter.AudioSniffAdapter;
import com.app.xx1rjk33.databinding.DialogMusicPlayBinding;
import com.app.xx1rjk33.databinding.FragmentSniffListBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Search hub, page-sniff mode: the audio files the opened page loaded. A file plays in a player
 * sheet with a seek bar. {@link SniffWebFragment} clears the list when a page starts and adds each
 * audio file it finds. The row's keys are hidden strings, empty here.
 */
public class SniffAudioFragment extends BaseFragment<FragmentSniffListBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter adapter;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Slider seekBar;
    /**
     * False while the user drags the slider, so the ticker does not move the thumb under their
     * finger. The seek is applied on release.
     */
    private boolean tracking = true;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && tracking && seekBar != null) {
                // Clamped because the slider's value may not exceed valueTo; a position of 185000
                // ms against a valueTo of 184000 sets 184000.
                seekBar.setValue(Math.min(player.getCurrentPosition(), seekBar.getValueTo()));
            }
            // Reposts itself every 1000 ms on the main looper until removeCallbacks. It keeps
            // running while playback is paused and only skips the update.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffListBinding binding, FragmentActivity activity) {
        player = new MediaPlayer();
        adapter = new AudioSniffAdapter(listmap);
        adapter.setOnItemClickListener((view, audio, position) -> onItemClick(this, view, audio, position));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void removeDataAll() {
        listmap.clear();
        // The adapter is null until onInitView. The list still changes and is shown once the
        // adapter is built on it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addImages(HashMap<String, Object> audio) {
        listmap.add(audio);
        if (adapter != null) {
            adapter.notifyItemInserted(listmap.size() - 1);
        }
    }

    public ArrayList<HashMap<String, Object>> getData() {
        // Returns the live list, not a copy.
        return listmap;
    }

    private void play(HashMap<String, Object> audio) {
        String url = String.valueOf(audio.get(""));
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnDismissListener(d -> {
            player.reset();
            handler.removeCallbacks(progress);
        });
        sheet.title.setText(URLUtil.guessFileName(url, null, null));
        sheet.subTitle.setText(url);
        seekBar = sheet.seekbar;
        seekBar.setLabelFormatter(value -> formatProgress(this, value));
        seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                tracking = false;
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                player.seekTo((int) slider.getValue());
                tracking = true;
            }
        });
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        try {
            // Reset first because setDataSource is only accepted in the idle state, and the player
            // may still hold the previous track.
            player.reset();
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                mp.start();
                // getDuration can be -1 when unknown. max(1, …) keeps valueTo above the start
                // value of 0, so -1 becomes 1.
                seekBar.setValueTo(Math.max(1, mp.getDuration()));
                seekBar.setValue(0);
                handler.post(progress);
            });
            player.setOnCompletionListener(mp -> dialog.dismiss());
            player.prepareAsync();
        } catch (Exception e) {
            // If the URL is rejected, the sheet stays open with no playback.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
        }
    }

    public static void onItemClick(SniffAudioFragment fragment, View view, HashMap audio, int position) {
        fragment.play(audio);
    }

    /** Seek bar label: the position in minutes and seconds. */
    public static String formatProgress(SniffAudioFragment fragment, float value) {
        // The value is milliseconds read as a Date and formatted as minutes and seconds, and hours
        // are dropped. With a whole-hour time-zone offset, 65000 gives 01:05 and 3700000 gives
        // 01:40.
        return new SimpleDateFormat("mm:ss", Locale.ROOT).format(new Date((long) value));
    }
}
