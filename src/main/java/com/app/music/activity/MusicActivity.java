/*
 * Searches songs, lists them and plays one with a single MediaPlayer. search sends the keyword and
 * showSongs refills listmap; a tapped song goes to play, which asks a second address for its
 * stream and hands it to start. start resets and prepares the player asynchronously; once it is
 * ready the song becomes playing and the progress runnable ticks every second, updating the bottom
 * bar and, while it is open, the player sheet. togglePlay and showSheet do nothing until a song is
 * prepared.
 */
package com.app.music.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicAdapter;
import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMusicBinding;
import com.app.xx1rjk33.databinding.DialogMusicPlayBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

/**
 * Music (first source): searches songs by keyword, lists them ({@link MusicAdapter}), plays the
 * tapped one in the bottom bar (play/pause there) and shows the player sheet with a seek bar when
 * the bar is tapped.
 * <p>
 * The service addresses and most JSON keys of this screen are hidden strings, like every literal
 * of the app: they are empty here.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {

    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The song whose stream is prepared; null before the first song and while a new one prepares,
     * which makes the bar and the sheet ignore taps.
     */
    private HashMap<String, Object> playing;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Binding of the open player sheet, or null; the ticker writes to it only while it is set.
     */
    private DialogMusicPlayBinding sheet;
    /**
     * False while the user drags the sheet's slider, so the ticker does not move the thumb under
     * the finger.
     */
    private boolean tracking = true;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Advances only while playing, but reposts itself every 1000 ms either way; pausing,
            // completion and onDestroy remove it.
            if (player.isPlaying()) {
                binding.progressBar.setProgress(player.getCurrentPosition());
                if (sheet != null && tracking) {
                    // Capped at the slider's upper end so the value stays in range.
                    sheet.seekbar.setValue(Math.min(player.getCurrentPosition(), sheet.seekbar.getValueTo()));
                }
            }
            handler.postDelayed(this, 1000);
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
        binding.ctl.setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // One player for the whole screen, reset for each song in start.
        player = new MediaPlayer();
        binding.rv.setItemViewCacheSize(9999);
        MusicAdapter adapter = new MusicAdapter(listmap);
        adapter.setOnItemClickListener((view, item, position) -> {
            adapter.setSelection(position);
            play(item);
        });
        binding.rv.setAdapter(adapter);
        binding.fab.setOnClickListener(v -> search());
        binding.playCard.setOnClickListener(v -> togglePlay());
        binding.playLayout.setOnClickListener(v -> showSheet());
    }

    /** Lists the songs found for the keyword; a failed search leaves the list as it was. */
    private void search() {
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError("");
            return;
        }
        binding.textInputLayout1.setErrorEnabled(false);
        // Utils keeps the loading dialog in a static field, so every callback below must dismiss
        // it, on error as well.
        Utils.LoadingDialog(context);
        GetBuilder request = new GetBuilder();
        request.url = "" + binding.textInputEditText1.getText();
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                showSongs(response);
            }
        });
    }

    /** The search answer holds the song list under one key; it replaces the shown list. */
    void showSongs(String response) {
        try {
            HashMap<String, Object> answer = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Writing the value under the key back to JSON and parsing it again turns each song
            // into a HashMap.
            ArrayList<HashMap<String, Object>> songs = new Gson().fromJson(new Gson().toJson(answer.get("")),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
            TransitionManager.beginDelayedTransition(binding.rv);
            // Cleared only after both parses succeed; an answer without the key empties the list.
            listmap.clear();
            if (songs != null) {
                listmap.addAll(songs);
            }
            binding.rv.getAdapter().notifyDataSetChanged();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Asks the song's play address and plays it in the bottom bar. */
    private void play(HashMap<String, Object> item) {
        // Two answer shapes are read: a song with a lowercase name key gives its title and artist
        // from name and artist, any other from SONGNAME and ARTIST.
        binding.nameOne.setText(String.valueOf(item.containsKey("name") ? item.get("name") : item.get("SONGNAME")));
        binding.nameTwo.setText(String.valueOf(item.containsKey("name") ? item.get("artist") : item.get("ARTIST")));
        // The bar shows the new names at once, even if the address request then fails.
        Utils.LoadingDialog(context);
        GetBuilder request = new GetBuilder();
        request.url = "" + item.get("");
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> answer = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // A malformed or null answer is caught here, so start is never called and the
                    // player keeps what it had.
                    start(item, String.valueOf(answer.get("")));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The bar plays and pauses only a prepared player: the song is playing once it is prepared. */
    void start(HashMap<String, Object> item, String address) {
        try {
            // Cleared first so taps during preparation are ignored.
            playing = null;
            // Reset brings the player back to idle, whatever it was doing, which setDataSource
            // requires.
            player.reset();
            player.setDataSource(address);
            player.setOnPreparedListener(mp -> {
                playing = item;
                mp.start();
                // The duration is in milliseconds, the unit of getCurrentPosition, so the bar and
                // the slider share one scale.
                binding.progressBar.setMax(mp.getDuration());
                binding.play.setImageResource(R.drawable.twotone_pause_24);
                handler.post(progress);
            });
            // playing stays set after completion, so the play button starts the song again from
            // the beginning.
            player.setOnCompletionListener(mp -> {
                binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                binding.progressBar.setProgress(0);
                handler.removeCallbacks(progress);
            });
            // Preparing asynchronously keeps the stream setup off the main thread; a failing
            // setDataSource lands in the catch and leaves playing null.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Play/pause of the bottom bar. */
    private void togglePlay() {
        if (playing == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
            binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        } else {
            player.start();
            handler.post(progress);
            binding.play.setImageResource(R.drawable.twotone_pause_24);
        }
    }

    /** The player sheet of the playing song. */
    private void showSheet() {
        if (playing == null) {
            return;
        }
        DialogMusicPlayBinding sheetBinding = DialogMusicPlayBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheetBinding.getRoot());
        dialog.setOnDismissListener(d -> sheet = null);
        sheetBinding.title.setText(binding.nameOne.getText());
        sheetBinding.subTitle.setText(binding.nameTwo.getText());
        // Math.max keeps the upper end positive even if the bar's maximum is 0 or less.
        sheetBinding.seekbar.setValueTo(Math.max(1, binding.progressBar.getMax()));
        sheetBinding.seekbar.setValue(Math.min(binding.progressBar.getProgress(), sheetBinding.seekbar.getValueTo()));
        // Slider values are milliseconds and are shown as minutes and seconds.
        sheetBinding.seekbar.setLabelFormatter(value -> new SimpleDateFormat("mm:ss", Locale.ROOT).format(new Date((long) value)));
        sheetBinding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                tracking = false;
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The seek happens once, on release, not on every move.
                player.seekTo((int) slider.getValue());
                tracking = true;
            }
        });
        sheetBinding.button1.setOnClickListener(v -> closeSheet(dialog, v));
        // Set before show so the first tick after opening already updates it; the dismiss listener
        // clears it again.
        sheet = sheetBinding;
        dialog.show();
    }

    private void closeSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is removed before release, because a later tick would call the released
        // player.
        handler.removeCallbacks(progress);
        player.release();
    }

    public static void onViewClick(MusicActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onSheetClick(MusicActivity activity, BottomSheetDialog dialog, View view) {
        activity.closeSheet(dialog, view);
    }

    public static void onControlClick(MusicActivity activity, View view) {
        activity.togglePlay();
    }

    public static void onActionClick(MusicActivity activity, View view) {
        activity.search();
    }
}
