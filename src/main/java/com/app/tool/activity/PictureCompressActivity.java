/*
 * Re-encodes a picked picture as JPEG. The GetContent result sets path, clears output, and shows a
 * preview with the original size. The compress button captures path and the slider quality on the
 * UI thread, runs compress on a new thread, and posts the result back. That result updates the
 * sizes, keeps the new file in output and says where it went. compress decodes the full picture,
 * writes it into a folder under external storage named after the app, and asks the media scanner
 * to index it.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityPictureCompressBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture compression: the picked picture is written again as JPEG at the chosen quality (1 to
 * 100) next to the app's other pictures; the screen shows the size before and after.
 */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {
    /**
     * Set only by a successful pick; onClick refuses to start while it is null.
     */
    private String path = null;
    /**
     * Cleared on each new pick so it never refers to a file made from another picture.
     */
    private File output = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 64));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 64));
        binding.toolbar.setNavigationOnClickListener(v -> onActionClick(this, v));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.seekbar.setLabelFormatter(value -> String.valueOf((int) value));
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> handleResult(this, uri));
        binding.button1.setOnClickListener(v -> onLaunchClick(launcher, v));
        binding.button2.setOnClickListener(this::onClick);
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            path = FileUtil.convertUriToFilePath(context, uri);
            output = null;
            TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // The preview is decoded with 1024 by 1024 bounds, while compress decodes the file at
            // full size.
            binding.img.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(path, 1024, 1024));
            // The size shown is of the source file on disk, not of the decoded bitmap.
            binding.info.setText(Utils.FormetFileSize(new File(path).length()));
        }
    }

    /** Compresses the picked picture on a worker thread and shows both sizes. */
    public void onClick(View view) {
        if (path == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Copied to locals so the worker uses the picture and quality as they were at the tap,
        // even if a new pick or slider move follows.
        String source = path;
        int quality = (int) binding.seekbar.getValue();
        new Thread(() -> {
            File file = compress(source, quality);
            runOnUiThread(() -> {
                Utils.loadDialog.dismiss();
                // null covers both an undecodable picture and a failed write; the dialog is closed
                // in either case.
                if (file == null) {
                    Toast.makeText(context, Utils.stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
                    return;
                }
                output = file;
                binding.info.setText(Utils.FormetFileSize(new File(source).length()) + Utils.stringDecrypt("", 64) + Utils.FormetFileSize(file.length()));
                Toast.makeText(context, Utils.stringDecrypt("", 64) + Utils.JieQu(context, file.getPath(), FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** Writes source as JPEG at quality into the app's picture folder; null when that fails. */
    private File compress(String source, int quality) {
        // Full-resolution decode; null when the file is not a readable picture.
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return null;
        }
        String dir = FileUtil.getExternalStorageDir() + Utils.stringDecrypt("", 64) + getString(R.string.app_name) + Utils.stringDecrypt("", 64);
        FileUtil.makeDir(dir);
        // The file name is the current time in milliseconds plus a fixed suffix, so saves made in
        // different milliseconds get different names.
        File file = new File(dir, System.currentTimeMillis() + Utils.stringDecrypt("", 64));
        // try-with-resources closes the stream even when writing throws; an IOException returns
        // null.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality runs from 1 to 100 from the slider; lower values give smaller files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // No callback is passed, so the file is returned without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file;
    }

    /** The last compressed file, or null. */
    File getOutput() {
        return output;
    }

    // Entry points of the listener classes (ResultCallbackTask, LauncherClickListener3,
    // ActivityClickListener, ActivityRouteClickListener).

    public static void onActionClick(PictureCompressActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleResult(PictureCompressActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        // The input is the MIME type pattern GetContent uses to filter what can be picked.
        launcher.launch(Utils.stringDecrypt("", 64));
    }
}
