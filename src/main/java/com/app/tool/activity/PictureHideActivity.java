/*
 * Lets the user pick two pictures with two content pickers, keeps them in the top and bottom
 * fields, and starts a merge when the floating button is pressed. Each press builds a fresh
 * PictureHideJob and runs its runTask on a new thread. The job reads both fields when it runs,
 * reports progress through ProcessCallback, and on the main thread shows the result and re-enables
 * the button. A merge needs both pictures to be non-null, and the button stays disabled until the
 * job has shown its result. The static methods forward lambdas and listener classes to the
 * instance methods.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityPictureHideBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Picture hide: two picked pictures are merged into one half-transparent picture that shows the
 * first over a white background and the second over a black one (BitmapPixelUtil). The work runs
 * in PictureHideJob, which reports progress, shows the result and saves it.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    /**
     * Decoded picture from the first picker; null until a picture is picked, or whenever decode
     * returns null, and a merge is refused while it is null.
     */
    Bitmap top = null;
    /**
     * Picture from the second picker; the job reads it on its worker thread when it runs, so it is
     * not copied when the job is made.
     */
    Bitmap bottom = null;
    /** The last merge job, or null. */
    PictureHideJob job = null;

    /** What the merge job reports: its progress and the scan of the saved picture. */
    public interface ProcessCallback {
        /**
         * Called with the path the job saved, plus the path and Uri the media scanner reports for
         * it.
         */
        void onScanCompleted(String path, String scannedPath, Uri uri);

        /**
         * Progress as a fraction; the job turns it into a whole percent for the progress bar, e.g.
         * 0.374 becomes 37.
         */
        void onUpdate(float progress);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text unless the whole uiMode value equals 33; the value is compared
        // unmasked, so any other combination of mode bits gets dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 55));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        // Recomputes the button's margins whenever window insets change, so it stays clear of the
        // navigation bar.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, padding) -> applyWindowInsets(this, v, insets, padding));
        // Both launchers are registered here, during creation, because the activity result API
        // rejects registration once the activity is started.
        ActivityResultLauncher<String> topLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));
        ActivityResultLauncher<String> bottomLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onBottomPicked);
        // Both buttons launch their picker with the same argument, which GetContent takes as a
        // MIME type.
        binding.button1.setOnClickListener(v -> onPickClick(topLauncher, v));
        binding.button2.setOnClickListener(v -> launchImagePicker(bottomLauncher, v));
        // Resolves to the one-argument instance onClick, not the static two-argument one.
        binding.fab.setOnClickListener(this::onClick);
    }

    private Bitmap decode(Uri uri) {
        // Turns the content Uri into a file path and asks FileUtil for a sampled decode, passing
        // 1024 and 1024 as the target.
        return FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 1024, 1024);
    }

    /** The picture shown over white. */
    private void onTopPicked(Uri uri) {
        // A null Uri means the picker was closed without a choice; the previous picture and its
        // preview are kept.
        if (uri != null) {
            top = decode(uri);
            binding.img1.setImageBitmap(top);
        }
    }

    /** The picture shown over black. */
    private void onBottomPicked(Uri uri) {
        if (uri != null) {
            bottom = decode(uri);
            binding.img2.setImageBitmap(bottom);
        }
    }

    /** Merges the two pictures on a worker thread. */
    public void onClick(View view) {
        // Both pictures are required, because the job reads them on the worker thread.
        if (top == null || bottom == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is re-enabled only in processBitmap, so a second merge cannot start before
        // the first has shown its result.
        binding.fab.setEnabled(false);
        binding.progress.setProgress(0);
        // A new job replaces any earlier one; the field keeps only the latest.
        job = new PictureHideJob(this);
        new Thread(job::runTask).start();
    }

    // The merge job's steps, for the task classes that reach them through the screen
    // (ActivityTaskRunnable2, BitmapTaskRunnable).

    void runTask() {
        // Creates a job lazily, so these steps also work when they are called before any button
        // press.
        if (job == null) {
            job = new PictureHideJob(this);
        }
        // Runs on the caller's thread, whereas onClick runs the job on a new thread.
        job.runTask();
    }

    void processBitmap(Bitmap result) {
        if (job == null) {
            job = new PictureHideJob(this);
        }
        job.processBitmap(result);
    }

    // Entry points of the listener classes (ToolClickListener, ToolClickDispatcher,
    // ResultItemListener, ActivityDispatchListener, LauncherClickListener, AppManagerItemListener).

    public static void onClick(PictureHideActivity activity, View view) {
        activity.onClick(view);
    }

    public static void onImagePicked(PictureHideActivity activity, Uri uri) {
        activity.onTopPicked(uri);
    }

    public static void onPickClick(ActivityResultLauncher launcher, View view) {
        launcher.launch(Utils.stringDecrypt("", 55));
    }

    public static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(Utils.stringDecrypt("", 55));
    }

    public static WindowInsetsCompat applyWindowInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // The margin is 20 dp on every side plus the bottom system inset; e.g. at density 2.0 it
        // is 40 px, and with a 48 px navigation bar the bottom margin becomes 88 px.
        int margin = (int) ViewUtils.dpToPx(activity.context, 20);
        ((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        // The insets are passed on unchanged, not consumed.
        return insets;
    }
}
