/*
 * Picks one picture, decodes it at full size and hands it to NinePicBitmapSlicer; on success it
 * keeps the pieces in pieces and draws them as image views in the grid. The save button copies the
 * pieces and writes them one by one on a worker thread. Each saved file is posted back to the main
 * thread, collected in savedFiles and scanned, and once the count matches the shown pieces the
 * loading dialog closes and a toast names the folder. Slice failures and save failures both end in
 * onError.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.TransitionManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityPictureNineBinding;
import com.app.xx1rjk33.tool.utils.BitmapSlicer;
import com.app.xx1rjk33.tool.utils.NinePicBitmapSlicer;
import com.app.xx1rjk33.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Nine-grid slicing: a picked picture is cut into 3 x 3 equal pieces (NinePicBitmapSlicer), shown
 * in a grid, and saved as nine pictures (numbered in reading order) on request.
 */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {
    /**
     * Pieces now on screen; each successful slice replaces them as a whole.
     */
    private final List<Bitmap> pieces = new ArrayList<>();
    /**
     * Files written by the current or last save; cleared at the start of each save and filled on
     * the main thread.
     */
    private final ArrayList<File> savedFiles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 48));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 48));
        // Back navigation goes through the static onViewClick, which calls onBackPressed.
        binding.toolbar.setNavigationOnClickListener(v -> onViewClick(this, v));
        Utils.setBottomViewPadding(binding.linear, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImageSelected);
        binding.button1.setOnClickListener(v -> launchImagePicker(launcher, v));
        binding.button2.setOnClickListener(v -> handleClick(this, v));
    }

    /** A picked picture is sliced; the pieces replace the grid's content. */
    public void onImageSelected(Uri uri) {
        if (uri == null) {
            return;
        }
        // Decodes at full resolution, without sampling; a path that cannot be read or decoded
        // gives null.
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, uri));
        if (bitmap == null) {
            Toast.makeText(context, Utils.stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        // The slicer reports through the callback: success replaces the grid, and failure shows
        // the error toast.
        new NinePicBitmapSlicer().setSrcBitmap(bitmap).registerCallback(new BitmapSlicer.SliceCallback() {
            @Override
            public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> result) {
                showPieces(result);
            }

            @Override
            public void onSliceFailed(Throwable throwable) {
                onError(PictureNineActivity.this, throwable);
            }
        }).slice();
    }

    private void showPieces(List<Bitmap> result) {
        // Cleared before filling, so pieces always matches exactly the views the grid shows.
        pieces.clear();
        pieces.addAll(result);
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        // Old cells are removed so that a second slice does not append to the first.
        binding.grid.removeAllViews();
        // Each cell's side is a quarter of the screen width, e.g. 1080 px gives 270 px cells, each
        // with a 2 px margin on every side.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (Bitmap piece : result) {
            ImageView view = new AppCompatImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(piece);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(2, 2, 2, 2);
            binding.grid.addView(view, params);
        }
    }

    /** The pieces now shown, in reading order. */
    List<Bitmap> getPieces() {
        return pieces;
    }

    /** Saves the nine pieces on a worker thread; each saved file is reported to onFileAccepted. */
    private void savePieces() {
        // Nothing has been sliced yet, so there is nothing to save.
        if (pieces.isEmpty()) {
            Toast.makeText(context, Utils.stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays open until the last file is accepted or an error occurs.
        Utils.LoadingDialog(context);
        // Cleared because onFileAccepted detects completion from the size of this list.
        savedFiles.clear();
        // A copy, so a new slice during the save does not change which bitmaps are written.
        List<Bitmap> toSave = new ArrayList<>(pieces);
        // One timestamp serves all pieces, so the file names share it and differ only by their
        // 1-based index, 1 to 9 in reading order.
        long stamp = System.currentTimeMillis();
        ResultConsumerHolder.ResultConsumer onSaved = new FileAcceptListener(this, savedFiles);
        new Thread(() -> {
            for (int i = 0; i < toSave.size(); i++) {
                String path = Utils.SaveImage(context, toSave.get(i), Utils.stringDecrypt("", 48) + getString(R.string.app_name) + Utils.stringDecrypt("", 48), stamp + Utils.stringDecrypt("", 48) + (i + 1) + Utils.stringDecrypt("", 48));
                // On the first failed save the loop stops; pieces already written stay on disk,
                // and onError closes the dialog.
                if (path == null) {
                    runOnUiThread(() -> onError(this, new IllegalStateException()));
                    return;
                }
                File file = new File(path);
                // Accepted on the main thread, where savedFiles grows and completion is checked.
                runOnUiThread(() -> onSaved.accept(file));
            }
        }).start();
    }

    /** The files saved so far by the last save. */
    ArrayList<File> getSavedFiles() {
        return savedFiles;
    }

    // Entry points of the listener classes (ActivityClickDispatcher, ActivityMenuClickListener,
    // LauncherClickListener4, FileAcceptListener, ResultCallbackHandler, ItemResultCallback).


    public static void onViewClick(PictureNineActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleClick(PictureNineActivity activity, View view) {
        activity.savePieces();
    }

    public static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(Utils.stringDecrypt("", 48));
    }

    /** One piece saved: it is scanned, and after the last one the user is told where they are. */
    public static void onFileAccepted(PictureNineActivity activity, File file, ArrayList files) {
        files.add(file);
        // Each file is scanned with no completion callback, so the toast does not wait for the
        // scans.
        MediaScannerConnection.scanFile(activity.context, new String[]{file.getPath()}, null, null);
        // Completion is reached when the list holds as many files as there are pieces, e.g. on the
        // ninth accepted file of a 3 x 3 slice.
        if (files.size() == activity.pieces.size()) {
            Utils.loadDialog.dismiss();
            // The folder shown is the parent of the last file, shortened by Utils.JieQu against
            // external storage.
            Toast.makeText(activity.context, Utils.stringDecrypt("", 48) + Utils.JieQu(activity.context, file.getParent(), FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onError(PictureNineActivity activity, Throwable throwable) {
        // The null check covers slicing errors, which can happen before any loading dialog was
        // created.
        if (Utils.loadDialog != null) {
            Utils.loadDialog.dismiss();
        }
        Toast.makeText(activity.context, Utils.stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
    }
}
