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
class PictureHideActivity$1 implements PictureHideActivity.ProcessCallback, BitmapPixelUtil.OnProgressUpdateListener {
    final PictureHideActivity this$0;
    private String savedPath;

    PictureHideActivity$1(PictureHideActivity this$0) {
        this.this$0 = this$0;
    }

    /** On a worker thread: merges, then shows the result on the main thread. */
    void runTask() {
        Bitmap result = BitmapPixelUtil.hideImage(this$0.top, this$0.bottom, this);
        this$0.runOnUiThread(() -> processBitmap(result));
    }

    /** On the main thread: shows the result and saves it on another worker thread. */
    void processBitmap(Bitmap result) {
        TransitionManager.beginDelayedTransition(this$0.binding.getRoot());
        this$0.binding.card.setVisibility(View.VISIBLE);
        this$0.binding.img.setImageBitmap(result);
        this$0.binding.fab.setEnabled(true);
        new Thread(() -> handleBitmap(result)).start();
    }

    /** Saves the result as PNG (it keeps the transparency) and has it scanned. */
    void handleBitmap(Bitmap result) {
        String path = Utils.SaveImage(this$0.context, result, Utils.stringDecrypt("", 55) + this$0.getString(R.string.app_name) + Utils.stringDecrypt("", 55), System.currentTimeMillis() + Utils.stringDecrypt("", 55));
        savedPath = path;
        if (path != null) {
            MediaScannerConnection.scanFile(this$0.context, new String[]{path}, null, (scannedPath, uri) -> onScanCompleted(path, scannedPath, uri));
        }
    }

    /** Path of the saved result, or null. */
    String getSavedPath() {
        return savedPath;
    }

    @Override
    public void onUpdate(float progress) {
        this$0.runOnUiThread(() -> this$0.binding.progress.setProgress((int) (progress * 100)));
    }

    @Override
    public void onScanCompleted(String path, String scannedPath, Uri uri) {
        this$0.runOnUiThread(() -> Toast.makeText(this$0.context, Utils.stringDecrypt("", 55) + Utils.JieQu(this$0.context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
    }

    // Entry points of the task classes (ActivityTaskRunnable2, BitmapTaskRunnable, DispatchRunnable).

    public static void runTask(PictureHideActivity$1 job) {
        job.runTask();
    }

    public static void processBitmap(PictureHideActivity$1 job, Bitmap result) {
        job.processBitmap(result);
    }

    public static void handleBitmap(PictureHideActivity$1 job, Bitmap result) {
        job.handleBitmap(result);
    }
}
