/*
 * Renders an SVG received as an intent extra into a square PNG and saves it. initActivity parses
 * the extra once into svg and redraws the preview whenever the slider moves; renderIcon draws at
 * the slider's current value. Saving shows a loading dialog, runs saveIcon on a new thread, then
 * has the media scanner index the file. The scanner callback returns to the UI thread through
 * scanCompleted, where onClick dismisses the dialog and reports the location.
 */
package com.app.tool.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityIconMakerBinding;
import com.app.xx1rjk33.utils.FileUtil;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Icon maker: the SVG icon chosen in IconSearchActivity (its SVG text comes as the extra) is drawn
 * as a square picture of the chosen size (16 to 512 pixels) and saved as PNG from the menu.
 */
public class IconMakerActivity extends BaseActivity<ActivityIconMakerBinding> {
    /**
     * Stays null when parsing fails; every drawing and saving path checks it.
     */
    private SVG svg = null;
    /**
     * Written on the worker thread in saveIcon; null after a failed save.
     */
    private String savedPath = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 68));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 68));
        binding.toolbar.setNavigationOnClickListener(v -> onMenuClick(this, v));
        Utils.setBottomViewPadding(binding.linear, 10);
        // Labels show the size as a whole number, matching the cast in renderIcon.
        binding.seekbar.setLabelFormatter(value -> String.valueOf((int) value));
        try {
            // A missing extra becomes the text "null" through String.valueOf rather than a null
            // argument.
            svg = SVG.getFromString(String.valueOf(getIntent().getStringExtra(Utils.stringDecrypt("", 68))));
        } catch (SVGParseException e) {
            e.printStackTrace();
            Toast.makeText(context, Utils.stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
        }
        binding.seekbar.addOnChangeListener((slider, value, fromUser) -> showIcon());
        showIcon();
    }

    /** The icon drawn at the chosen size, or null without a readable SVG. */
    Bitmap renderIcon() {
        if (svg == null) {
            return null;
        }
        // The slider value is truncated, so 128.7 draws a 128 by 128 picture.
        int size = (int) binding.seekbar.getValue();
        // Both document sizes are set to the bitmap size so the drawing is laid out for the square
        // being rendered.
        svg.setDocumentWidth(size);
        svg.setDocumentHeight(size);
        // ARGB_8888 uses four bytes a pixel, so a size of 512 gives a 1 MiB bitmap on every
        // redraw.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        svg.renderToCanvas(new Canvas(bitmap));
        return bitmap;
    }

    private void showIcon() {
        binding.img.setImageBitmap(renderIcon());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected treats as save.
        menu.add(0, 0, 0, Utils.stringDecrypt("", 68)).setIcon(R.drawable.twotone_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            if (svg == null) {
                Toast.makeText(context, Utils.stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is dismissed either in onClick after the scan or in saveIcon when
                // writing fails.
                Utils.LoadingDialog(context);
                new Thread(() -> runTask(this)).start();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** On a worker thread: saves the icon and has it scanned. */
    private void saveIcon() {
        // Runs off the UI thread and reads the slider value at save time; the file name is the
        // current time in milliseconds plus a fixed suffix.
        String path = Utils.SaveImage(context, renderIcon(), Utils.stringDecrypt("", 68) + getString(R.string.app_name) + Utils.stringDecrypt("", 68), System.currentTimeMillis() + Utils.stringDecrypt("", 68));
        savedPath = path;
        if (path != null) {
            // The scan callback may arrive on another thread, so scanCompleted posts onClick back
            // to the UI thread with the path that was saved.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scannedPath, uri) -> scanCompleted(this, path, scannedPath, uri));
        } else {
            // On failure only the dialog is closed, on the UI thread; no message is shown.
            runOnUiThread(() -> Utils.loadDialog.dismiss());
        }
    }

    /** Path of the last saved icon, or null. */
    String getSavedPath() {
        return savedPath;
    }

    /** Tells where the icon was saved. */
    public void onClick(String path) {
        Utils.loadDialog.dismiss();
        Toast.makeText(context, Utils.stringDecrypt("", 68) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    // Entry points of the listener and task classes (MenuClickListener, ActivityTaskRunnable2,
    // MediaScanCompletedListener, StringRunnable).

    public static void onMenuClick(IconMakerActivity activity, View view) {
        // Navigation button handler; leaves the screen.
        activity.onBackPressed();
    }

    public static void runTask(IconMakerActivity activity) {
        activity.saveIcon();
    }

    public static void scanCompleted(IconMakerActivity activity, String path, String scannedPath, Uri uri) {
        // Passes the path captured in saveIcon, not scannedPath, to the message.
        activity.runOnUiThread(() -> activity.onClick(path));
    }
}
