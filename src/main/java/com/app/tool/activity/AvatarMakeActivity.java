/*
 * Builds a framed avatar from a picked photo and a frame image. On start, loadFrames walks the
 * frame folder on a worker thread. With files present it shows them in a four-column grid;
 * otherwise it opens Download, whose confirm button runs startDownload and hands the task to
 * AvatarFrameDownloadListener. Picking a photo fills image1 and tapping a frame fills image2.
 * Saving composes both into one bitmap on a worker thread, writes it with Utils.SaveImage and
 * waits for the media scan before hiding the loading dialog. The static methods are lambda targets
 * and the listener's accessors.
 */
package com.app.tool.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityAvatarMakeBinding;
import com.app.xx1rjk33.databinding.DialogSaveFileBinding;
import com.app.xx1rjk33.tool.adapter.AvatarMakeAdapter;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Avatar frame maker. The frames come as a zip from a hidden address: when the frame folder is
 * empty the screen offers the download (AvatarFrameDownloadListener unpacks it and lists the frames);
 * otherwise it lists the frames there, oldest first. The user picks a photo, taps a frame to lay
 * it over the photo, and saves the photo with the frame as one picture.
 */
public class AvatarMakeActivity extends BaseActivity<ActivityAvatarMakeBinding> {
    /**
     * Holds the last frame entry built; the download listener also replaces it through setMap, so
     * its value depends on which path ran last.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing list of the frame adapter, one map per file holding its path; both loadFrames and
     * the download listener fill it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Set by saveAvatar on the worker thread; null when SaveImage returned null.
     */
    private String savedPath;

    /** Click on one frame of the list. */
    public interface ItemListener {
        void onItemClick(View view, HashMap map, int position);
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
        binding.ctl.setTitle(Utils.stringDecrypt("", 45));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 45));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 4));
        // The launcher is registered during initActivity because the Activity Result API requires
        // registration before the activity is started; launching it later from a click is fine.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onActivityResult);
        binding.image1.setOnClickListener(v -> relaunchPicker(launcher, v));
        binding.button1.setOnClickListener(v -> launchPicker(launcher, v));
        binding.button2.setOnClickListener(this::onSaveClick);
        loadFrames();
    }

    /** The frame folder (where the zip is unpacked). */
    String frameDir() {
        return FileUtil.getExternalStorageDir() + Utils.stringDecrypt("", 45) + getString(R.string.app_name) + Utils.stringDecrypt("", 45);
    }

    /** Lists the frames already unpacked, or offers the download when there are none. */
    private void loadFrames() {
        new Thread(() -> {
            // The recursive file walk stays off the main thread, and the result is posted back
            // because both the dialog and the adapter need the UI thread.
            List<File> files = listFileSortByModifyTime(frameDir());
            runOnUiThread(() -> {
                if (files.isEmpty()) {
                    Download(context, Utils.stringDecrypt("", 45), Utils.stringDecrypt("", 45), Utils.stringDecrypt("", 45), Utils.stringDecrypt("", 45), Utils.stringDecrypt("", 45));
                } else {
                    // Cleared first so a repeated load does not append the same frames twice.
                    listmap.clear();
                    for (File f : files) {
                        map = new HashMap<>();
                        map.put(Utils.stringDecrypt("", 45), f.toString());
                        listmap.add(map);
                    }
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    BaseAdapter<HashMap<String, Object>> adapter = new AvatarMakeAdapter(listmap);
                    adapter.setOnItemClickListener((view, item, position) -> onItemClick(this, view, item, position));
                    binding.rv.setAdapter(adapter);
                }
            });
        }).start();
    }

    /**
     * Asks where to save the zip of frames (file name in the dialog) and downloads it from url
     * into the folder path (below external storage) when the user confirms.
     */
    public void Download(Context context, String title, String message, String url, String path, String fileName) {
        DialogSaveFileBinding dialogBinding = DialogSaveFileBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dialogBinding.getRoot()).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Back presses and outside taps do not close the dialog; only its two buttons act.
        dialog.setCancelable(false);
        // The suggested file name can be edited; startDownload reads whatever is in the field when
        // the confirm button is tapped.
        dialogBinding.textInputEditText.setText(fileName);
        dialogBinding.jdt.setVisibility(View.GONE);
        dialogBinding.button1.setOnClickListener(v -> onOptionClick(dialog, v));
        dialogBinding.button2.setOnClickListener(v -> onSaveFileClick(this, dialogBinding, path, url, dialog, context, v));
        dialog.show();
    }

    /** Starts the download; AvatarFrameDownloadListener follows it and unpacks the zip at the end. */
    void startDownload(DialogSaveFileBinding dialogBinding, String path, String url, AlertDialog dialog, Context context) {
        // Both buttons are disabled so a second tap cannot enqueue a second download; the bar
        // stays indeterminate until the listener's first progress call sets a value.
        dialogBinding.button1.setEnabled(false);
        dialogBinding.button2.setEnabled(false);
        dialogBinding.jdt.setVisibility(View.VISIBLE);
        dialogBinding.jdt.setIndeterminate(true);
        // The target is external storage plus path as the folder, with the field text as the file
        // name; the listener rebuilds the same path to unzip it.
        DownloadTask task = new DownloadTask.Builder(url, new File(FileUtil.getExternalStorageDir().concat(path)))
                .setFilename(String.valueOf(dialogBinding.textInputEditText.getText()))
                .build();
        task.enqueue(new AvatarFrameDownloadListener(this, dialogBinding, dialog, path, context, url));
    }

    /** A picked photo goes under the frame. */
    public void onActivityResult(Uri uri) {
        // uri is null when the picker is closed without a choice, and then the current photo
        // stays.
        if (uri != null) {
            Bitmap photo = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 1024, 1024);
            binding.image1.setImageBitmap(photo);
        }
    }

    /** Shows the tapped frame over the photo. */
    void showFrame(HashMap item) {
        binding.image2.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(String.valueOf(item.get(Utils.stringDecrypt("", 45))), 1024, 1024));
    }

    private void onSaveClick(View view) {
        // composeAvatar casts image1's drawable to BitmapDrawable, so this check must stay in
        // front of it; any other drawable shows a toast and stops the save.
        if (!(binding.image1.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(context, Utils.stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is dismissed on both outcomes of saveAvatar: after the scan, or right
        // away when saving failed.
        Utils.LoadingDialog(context);
        new Thread(() -> runTask(this)).start();
    }

    /** The photo with the frame drawn over it, at the frame's size (or the photo's without a frame). */
    Bitmap composeAvatar() {
        Bitmap photo = ((BitmapDrawable) binding.image1.getDrawable()).getBitmap();
        Drawable frameDrawable = binding.image2.getDrawable();
        Bitmap frame = frameDrawable instanceof BitmapDrawable ? ((BitmapDrawable) frameDrawable).getBitmap() : null;
        // The frame sets the output size. For a 600x600 frame over a 1024x768 photo, the photo is
        // stretched to 600x600 without keeping its aspect ratio, and the frame is then drawn
        // unscaled at the top-left corner.
        int width = frame != null ? frame.getWidth() : photo.getWidth();
        int height = frame != null ? frame.getHeight() : photo.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, null, new Rect(0, 0, width, height), null);
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
        return result;
    }

    /** Saves the framed photo on the calling (worker) thread and has it scanned. */
    private void saveAvatar() {
        // The file name is the current time in milliseconds plus a suffix, so repeated saves do
        // not overwrite each other unless they land in the same millisecond.
        String path = Utils.SaveImage(context, composeAvatar(), Utils.stringDecrypt("", 45) + getString(R.string.app_name) + Utils.stringDecrypt("", 45), System.currentTimeMillis() + Utils.stringDecrypt("", 45));
        savedPath = path;
        if (path != null) {
            // The scan callback runs off the UI thread, so scanCompleted posts the dismiss and the
            // toast back to it.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> scanCompleted(this, path, scannedPath, uri));
        } else {
            // With no saved path there is no scan callback, so the loading dialog is dismissed
            // here.
            runOnUiThread(() -> Utils.loadDialog.dismiss());
        }
    }

    /** Path of the last saved picture, or null. */
    String getSavedPath() {
        return savedPath;
    }

    /** The files below dir (in its sub-folders too), oldest change first; empty when there is none. */
    public static List<File> listFileSortByModifyTime(String dir) {
        List<File> list = new ArrayList<>();
        // A missing or unreadable folder makes listFiles return null, which collectFiles treats as
        // no files, so the result is an empty list rather than an error.
        collectFiles(new File(dir), list);
        Collections.sort(list, AvatarMakeActivity::compareFiles);
        return list;
    }

    private static void collectFiles(File dir, List<File> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Sub-folders are walked depth-first, so frames unzipped into nested folders are
                // found too.
                collectFiles(f, list);
            } else {
                list.add(f);
            }
        }
    }

    // Entry points of the listener and task classes (FileOrderComparator, MultiCallbackDispatcher,
    // ItemResultListener, SaveFileClickListener, ScanCompletedListener, StringRunnable2, ...).

    public static int compareFiles(File file, File other) {
        // Long.compare avoids the overflow that subtracting two millisecond timestamps and casting
        // to int could cause; files with equal times keep their order because Collections.sort is
        // stable.
        return Long.compare(file.lastModified(), other.lastModified());
    }

    public static void handleResultUri(AvatarMakeActivity activity, Uri uri) {
        activity.onActivityResult(uri);
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        // Both picker entry points launch GetContent with the same type filter.
        launcher.launch(Utils.stringDecrypt("", 45));
    }

    public static void relaunchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(Utils.stringDecrypt("", 45));
    }

    public static void onItemClick(AvatarMakeActivity activity, View view, HashMap item, int position) {
        activity.showFrame(item);
    }

    public static void onOptionClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSaveFileClick(AvatarMakeActivity activity, DialogSaveFileBinding dialogBinding, String path, String url, AlertDialog dialog, Context context, View view) {
        activity.startDownload(dialogBinding, path, url, dialog, context);
    }

    public static void runTask(AvatarMakeActivity activity) {
        activity.saveAvatar();
    }

    public static void scanCompleted(AvatarMakeActivity activity, String path, String scannedPath, Uri uri) {
        activity.runOnUiThread(() -> showMessage(activity, path));
    }

    public static void showMessage(AvatarMakeActivity activity, String path) {
        Utils.loadDialog.dismiss();
        // The toast shows the saved path with the external-storage prefix cut off by JieQu.
        Toast.makeText(activity.context, Utils.stringDecrypt("", 45) + Utils.JieQu(activity.context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    // Accessors of AvatarFrameDownloadListener.

    public static HashMap getMap(AvatarMakeActivity activity) {
        return activity.map;
    }

    public static void setMap(AvatarMakeActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(AvatarMakeActivity activity) {
        return activity.listmap;
    }
}
