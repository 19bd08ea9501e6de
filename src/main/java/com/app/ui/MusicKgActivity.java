/*
 * Runs the typed music search screen. initActivity wires the toolbar, the MediaPlayer and the
 * search button, and search sends a GET request whose answer MusicKgSearchCallback stores back
 * through the static setters. The static getters give the callbacks in this package the live
 * player, handler, progress runnable and sheet. Those callbacks start and stop progressRunnable as
 * playback starts, pauses or ends. While it is posted, the runnable reposts itself every second
 * and feeds both the bottom progress bar and the sheet's seek bar, so onDestroy removes it before
 * releasing the player.
 */
package com.app.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMusicKgBinding;
import com.app.xx1rjk33.databinding.DialogMusicPlayBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Music search by type: the keyword is searched in the chosen type's list ({@code MusicKgSearchCallback}),
 * a row is played in the bottom bar ({@code MusicKgPlayCallback}) and its "more" button downloads it ({@code MusicKgDownloadCallback}).
 * Tapping the bar opens the player sheet with a seek bar.
 * <p>
 * The service addresses, JSON keys and type names of this screen are hidden strings, like every
 * literal of the app: they are empty here.
 */
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {

    /** The search types (their names are hidden) and the file suffix a download of each gets. */
    private final String[] types = {"", ""};
    /**
     * Both arrays are indexed by typeIndex, so they must keep the same length and order.
     */
    private final String[] fileSuffixes = {"", ""};
    /**
     * Starts at the first type and changes only when the chooser's positive button is pressed with
     * a row checked.
     */
    private int typeIndex = 0;

    /**
     * Holds the whole parsed search answer and is replaced on every search by setHeaderData.
     */
    private HashMap<String, Object> params = new HashMap<>();
    /**
     * The rows pulled out of params and handed to the adapter; the list is replaced, not edited,
     * on each search.
     */
    private ArrayList<HashMap<String, Object>> listData = new ArrayList<>();

    /**
     * One player serves the whole screen: MusicKgPlayCallback resets it for each new track, and
     * onDestroy releases it.
     */
    private MediaPlayer player;
    /**
     * Bound to the main looper, so showProgress always runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The sheet and its binding are non-null only while a sheet is shown; the dismiss listener
     * clears both.
     */
    private BottomSheetDialog bottomSheet;
    private DialogMusicPlayBinding bottomSheetHolder;
    /**
     * False while the user drags the seek bar, so the timer does not move the thumb under the
     * finger.
     */
    private boolean tracking = true;

    /**
     * A single stored instance, because removeCallbacks cancels only the exact Runnable reference
     * that was posted.
     */
    private final Runnable progressRunnable = this::showProgress;

    /**
     * Reposts itself even while paused, so the loop ends only through removeCallbacks; positions
     * are in milliseconds, matching the progress bar's max.
     */
    private void showProgress() {
        if (player.isPlaying()) {
            binding.progressBar.setProgress(player.getCurrentPosition());
            if (bottomSheetHolder != null && tracking) {
                // Clamped because Slider rejects values above valueTo; a position of 180500
                // against a valueTo of 180000 sets 180000.
                bottomSheetHolder.seekbar.setValue(Math.min(player.getCurrentPosition(), bottomSheetHolder.seekbar.getValueTo()));
            }
        }
        handler.postDelayed(progressRunnable, 1000);
    }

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
        binding.toolbar.setNavigationOnClickListener(this::onBack);
        player = new MediaPlayer();
        // Keeps up to 9999 off-screen rows bound instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText1.addTextChangedListener(new ClearError());
        binding.fab.setOnClickListener(this::search);
    }

    /** Searches the keyword in the chosen type; the answer is listed by MusicKgSearchCallback. */
    private void search(View view) {
        // An empty keyword only shows the error and sends no request; ClearError hides the error
        // on the next edit.
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError("");
            return;
        }
        // MusicKgSearchCallback dismisses this dialog on both its error and response paths.
        Utils.LoadingDialog(context);
        GetBuilder request = new GetBuilder();
        // The URL is built from fixed parts, the current type and the keyword text exactly as
        // typed.
        request.url = "" + types[typeIndex] + "" + binding.textInputEditText1.getText();
        request.build().execute(new MusicKgSearchCallback(this));
    }

    private void onBack(View view) {
        onBackPressed();
    }

    /** The player sheet of the playing row: title, artist and a seek bar over the player. */
    private void showPlayer(HashMap<String, Object> item) {
        // Closes any open sheet first, so only one player sheet is kept open.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnDismissListener(d -> {
            bottomSheet = null;
            bottomSheetHolder = null;
        });
        sheet.title.setText(String.valueOf(item.get("")));
        sheet.subTitle.setText(String.valueOf(item.get("")));
        // Duration can be 0 or -1 before it is known, and the slider needs valueTo above its start
        // of 0; a duration of -1 gives a valueTo of 1.
        sheet.seekbar.setValueTo(Math.max(1, player.getDuration()));
        // Clamps the current position into 0..valueTo so the first value is always valid for the
        // slider.
        sheet.seekbar.setValue(Math.max(0, Math.min(player.getCurrentPosition(), sheet.seekbar.getValueTo())));
        sheet.seekbar.setLabelFormatter(MusicKgActivity::formatLabel);
        sheet.seekbar.addOnSliderTouchListener(new Seek());
        // Closing with the button runs the dismiss listener above, which clears both sheet fields.
        sheet.button1.setOnClickListener(v -> dialog.dismiss());
        bottomSheet = dialog;
        bottomSheetHolder = sheet;
        dialog.show();
    }

    /** The type chooser: the next search uses the checked type (and its file suffix). */
    private void chooseType() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("", (di, which) -> {
                    // getCheckedItemPosition gives -1 when no row is checked, and in that case the
                    // previous type is kept.
                    int checked = ((AlertDialog) di).getListView().getCheckedItemPosition();
                    if (checked != -1) {
                        typeIndex = checked;
                    }
                })
                .setNegativeButton("", null)
                .setSingleChoiceItems(types, typeIndex, null)
                .create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected turns into the type chooser.
        menu.add(0, 0, 0, "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            chooseType();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The runnable is removed before release, because showProgress calls player.isPlaying,
        // which a released player rejects.
        handler.removeCallbacks(progressRunnable);
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        player.release();
    }

    /** Typing clears the empty-keyword error. */
    private class ClearError implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.textInputLayout1.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** Dragging the sheet's seek bar stops its updates; letting go seeks there. */
    private class Seek implements Slider.OnSliderTouchListener {
        @Override
        public void onStartTrackingTouch(@NonNull Slider slider) {
            tracking = false;
        }

        @Override
        public void onStopTrackingTouch(@NonNull Slider slider) {
            // The slider value is in milliseconds, the unit seekTo takes; setting tracking back to
            // true lets the timer move the thumb again.
            player.seekTo((int) slider.getValue());
            tracking = true;
        }
    }

    /**
     * These static accessors hand the package's callback classes the activity's own field
     * references, so changes through them affect the screen directly.
     */
    public static MediaPlayer getPlayer(MusicKgActivity activity) {
        return activity.player;
    }

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicKgActivity activity) {
        return activity.progressRunnable;
    }

    public static DialogMusicPlayBinding getBottomSheetHolder(MusicKgActivity activity) {
        return activity.bottomSheetHolder;
    }

    public static BottomSheetDialog getBottomSheet(MusicKgActivity activity) {
        return activity.bottomSheet;
    }

    /** The search answer: its list is read from it with {@link #getParams}. */
    public static void setHeaderData(MusicKgActivity activity, HashMap<String, Object> data) {
        activity.params = data;
    }

    public static HashMap<String, Object> getParams(MusicKgActivity activity) {
        return activity.params;
    }

    /**
     * Replaces the list reference; the adapter built afterwards in MusicKgSearchCallback wraps
     * this list.
     */
    public static void setListData(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.listData = list;
    }

    public static ArrayList<HashMap<String, Object>> getListData(MusicKgActivity activity) {
        return activity.listData;
    }

    public static String[] getTypes(MusicKgActivity activity) {
        return activity.types;
    }

    public static int getTypeIndex(MusicKgActivity activity) {
        return activity.typeIndex;
    }

    public static String[] getFileSuffixes(MusicKgActivity activity) {
        return activity.fileSuffixes;
    }

    /**
     * Takes a raw HashMap, so the keys showPlayer reads are not type-checked.
     */
    public static void playItem(MusicKgActivity activity, HashMap item) {
        activity.showPlayer(item);
    }

    /** Position label of the seek bar, minutes and seconds. */
    public static String formatLabel(float value) {
        return new SimpleDateFormat("mm:ss", Locale.ROOT).format(new Date((long) value));
    }

    /**
     * The static entry points forward a click to the private search and onBack methods.
     */
    public static void onMusicClick(MusicKgActivity activity, View view) {
        activity.search(view);
    }

    public static void onViewClick(MusicKgActivity activity, View view) {
        activity.onBack(view);
    }
}
