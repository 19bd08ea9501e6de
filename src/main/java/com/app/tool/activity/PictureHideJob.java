/*
 * Runs the three steps of a merge across threads. runTask, on a worker, merges the activity's two
 * pictures through BitmapPixelUtil.hideImage; processBitmap, on the main thread, shows the result;
 * handleBitmap, on a second worker, saves it and requests a media scan. The job is its own
 * progress listener and scan callback, and both callbacks move to the main thread before touching
 * views or showing toasts. It holds the activity for its whole life and remembers the last saved
 * path.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.utils.BitmapPixelUtil;
import com.app.xx1rjk33.utils.FileUtil;

/**
 * The merge job of PictureHideActivity: runTask merges the two pictures (reporting progress),
 * processBitmap shows the result, handleBitmap saves it and has it scanned.
 */
class PictureHideJob implements PictureHideActivity.ProcessCallback, BitmapPixelUtil.OnProgressUpdateListener {
    final PictureHideActivity activity;
    private String savedPath;

    PictureHideJob(PictureHideActivity activity) {
        this.activity = activity;
    }

    /** On a worker thread: merges, then shows the result on the main thread. */
    void runTask() {
        // Reads top and bottom at this moment; passing this makes onUpdate receive the progress.
        Bitmap result = BitmapPixelUtil.hideImage(activity.top, activity.bottom, this);
        // Views may only be changed on the main thread, so the result is handed over there.
        activity.runOnUiThread(() -> processBitmap(result));
    }

    /** On the main thread: shows the result and saves it on another worker thread. */
    void processBitmap(Bitmap result) {
        // Started before the visibility change so that the card's appearance is animated.
        TransitionManager.beginDelayedTransition(activity.binding.getRoot());
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(result);
        activity.binding.fab.setEnabled(true);
        // Saving runs off the main thread, and the bitmap written is the same one shown in the
        // card.
        new Thread(() -> handleBitmap(result)).start();
    }

    /** Saves the result as PNG (it keeps the transparency) and has it scanned. */
    void handleBitmap(Bitmap result) {
        String path = Utils.SaveImage(activity.context, result, Utils.stringDecrypt("", 55) + activity.getString(R.string.app_name) + Utils.stringDecrypt("", 55), System.currentTimeMillis() + Utils.stringDecrypt("", 55));
        // Set even when saving failed, so getSavedPath returns null after a failed save.
        savedPath = path;
        if (path != null) {
            // The scan runs only for a saved file, and its callback leads to onScanCompleted,
            // which posts the toast to the main thread.
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, (scannedPath, uri) -> onScanCompleted(path, scannedPath, uri));
        }
    }

    /** Path of the saved result, or null. */
    String getSavedPath() {
        return savedPath;
    }

    @Override
    public void onUpdate(float progress) {
        // The cast truncates: 0.999 shows as 99, and only 1.0 reaches 100.
        activity.runOnUiThread(() -> activity.binding.progress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onScanCompleted(String path, String scannedPath, Uri uri) {
        // The toast names the saved path as shortened by Utils.JieQu against the external storage
        // directory.
        activity.runOnUiThread(() -> Toast.makeText(activity.context, Utils.stringDecrypt("", 55) + Utils.JieQu(activity.context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
    }

    // Entry points of the task classes (ActivityTaskRunnable2, BitmapTaskRunnable, DispatchRunnable).

    public static void runTask(PictureHideJob job) {
        job.runTask();
    }

    public static void processBitmap(PictureHideJob job, Bitmap result) {
        job.processBitmap(result);
    }

    public static void handleBitmap(PictureHideJob job, Bitmap result) {
        job.handleBitmap(result);
    }
}
