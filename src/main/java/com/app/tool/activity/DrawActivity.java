/*
 * Provides a drawing screen around a PaletteView with undo, redo, draw and eraser modes, clearing,
 * pen size, pen color and saving the drawing as an image. initActivity wires five cards in the
 * bottom bar to the palette, and the toolbar menu adds three items whose ids 0, 1 and 2 pick the
 * branches in onOptionsItemSelected. textColor and penSize keep the last chosen values so the size
 * and color dialogs open from them. Saving runs saveImage on a new thread behind
 * Utils.LoadingDialog; the null result, the exception and the media scan callback each dismiss
 * Utils.loadDialog, and user feedback is posted back with runOnUiThread.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityDrawBinding;
import com.app.xx1rjk33.databinding.DialogSeekbarBinding;
import com.app.utility.tool.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.app.xx1rjk33.tool.view.PaletteView;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.material.color.MaterialColors;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {

    /**
     * Starting color for the color picker, replaced by each color the user selects.
     */
    private int textColor = Color.BLACK;
    /**
     * Pen size in the units of the size slider, shown as the slider's starting value and passed to
     * setPenRawSize on confirm.
     */
    private int penSize = 6;

    void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onUndoClick(View v) {
        binding.paletteView.undo();
    }

    private void onRedoClick(View v) {
        binding.paletteView.redo();
    }

    /**
     * card3 and card4 act as a pair: the active mode's card gets the surface variant color and the
     * other turns transparent.
     */
    private void onDrawModeClick(View v) {
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context,
            R.attr.colorSurfaceVariant, R.color.md_theme_surfaceVariant));
        binding.card4.setCardBackgroundColor(Color.TRANSPARENT);
        binding.paletteView.setMode(PaletteView.Mode.DRAW);
    }

    private void onEraserModeClick(View v) {
        binding.card4.setCardBackgroundColor(MaterialColors.getColor(context,
            R.attr.colorSurfaceVariant, R.color.md_theme_surfaceVariant));
        binding.card3.setCardBackgroundColor(Color.TRANSPARENT);
        binding.paletteView.setMode(PaletteView.Mode.ERASER);
    }

    private void onClearClick(View v) {
        binding.paletteView.clear();
    }

    /**
     * The message joins a prefix with the result of Utils.JieQu on the saved path and the external
     * storage directory; anchoring to the bottom bar keeps the snackbar above it.
     */
    void showSaveResult(String savedPath) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 42) +
            Utils.JieQu(context, savedPath, FileUtil.getExternalStorageDir(), ""),
            Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 42),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }
        );
        snackbar.show();
    }

    /**
     * Runs on the media scanner's callback, not the UI thread, so the snackbar is posted with
     * runOnUiThread; the broadcast carries the Uri returned by the scan.
     */
    void onMediaScanned(String savedPath, String path, Uri data) {
        Intent intent = new Intent(stringDecrypt("", 42));
        intent.setData(data);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        ((Activity) context).runOnUiThread(() -> showSaveResult(savedPath));
    }

    private void showToast() {
        Toast.makeText(context, stringDecrypt("", 42), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the thread started from the save menu item; the bitmap from the palette is written
     * through Utils.SaveImage with a folder name built around the app name and a file name built
     * from the current time.
     */
    void saveImage() {
        try {
            String savedPath =
                Utils.SaveImage(context, binding.paletteView.buildBitmap(),
                    stringDecrypt("", 42) + context.getString(R.string.app_name) +
                        stringDecrypt("", 42),
                    stringDecrypt("", 42) +
                        new SimpleDateFormat(stringDecrypt("", 42)).format(new Date()) +
                        stringDecrypt("", 42));
            // A non-null path is handed to the media scanner, which calls onMediaScanned when it
            // finishes; a null path only closes the loading dialog, with no message.
            if (savedPath != null) {
                MediaScannerConnection.scanFile(context, new String[]{savedPath},
                    null, (path, uri) -> onMediaScanned(savedPath, path, uri));
            } else {
                Utils.loadDialog.dismiss();
            }
        } catch (Exception e) {
            // A failure closes the loading dialog and posts a toast to the UI thread, since this
            // code is off that thread.
            e.printStackTrace();
            Utils.loadDialog.dismiss();
            ((Activity) context).runOnUiThread(() -> showToast());
        }
    }

    /**
     * The slider reports a Float, so the value is cut to an int before it is stored and applied,
     * for example 6.0 becomes 6.
     */
    private void onSizeConfirm(final AlertDialog dialog, DialogSeekbarBinding dialogBinding, View v) {
        dialog.dismiss();
        penSize = ((Float) dialogBinding.seekbar.getValue()).intValue();
        binding.paletteView.setPenRawSize(penSize);
    }

    private static void onDialogCancel(final AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The buttons are built with null listeners and replaced here once the dialog is shown, so
     * clicks reach onSizeConfirm and onDialogCancel, and getButton returns real buttons only at
     * this point.
     */
    private void onDialogShow(final AlertDialog dialog, DialogSeekbarBinding dialogBinding,
        DialogInterface dialogInterface) {
        Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonPositive.setOnClickListener(v -> onSizeConfirm(dialog, dialogBinding, v));
        buttonNegative.setOnClickListener(v -> onDialogCancel(dialog, v));
    }

    /**
     * Labels the slider thumb with whole numbers, for example 6.7 shows as 6.
     */
    private static String formatSize(float value) {
        return String.valueOf((int) value);
    }

    // Decodes the hex text, then undoes the chained XOR keyed by keyLength
    public static String stringDecrypt(String data, int keyLength) {
        try {
            int length = data.length() / 2;
            char[] hex = data.toCharArray();
            byte[] decrypted = new byte[length];
            for (int i = 0; i < length; i ++) {
                decrypted[i] = (byte) ("".indexOf(hex[2 * i]) << 4 | "".indexOf(hex[2 * i + 1]));
            }
            // Same scheme as in DiskSearchActivity but with different constants for the key and
            // the first byte.
            byte key = (byte) (keyLength ^ 0x63);
            byte next = (byte) (decrypted[0] ^ 0x17);
            decrypted[0] = next;
            for (int i = 1; i < length; i ++) {
                next = (byte) (next ^ decrypted[i] ^ key);
                decrypted[i] = next;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        // A uiMode of exactly 33 is night mode yes with the normal UI type, so dark bar icons and
        // font are used in every other mode.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentBar();
        statusBar.titleBar(binding.toolbar);
        statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        statusBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 42));
        binding.toolbar.setSubtitle(stringDecrypt("", 42));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        // card3 starts highlighted as the draw-mode card; onDrawModeClick and onEraserModeClick
        // swap the highlight afterwards.
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context,
            R.attr.colorSurfaceVariant, R.color.md_theme_surfaceVariant));
        binding.card1.setOnClickListener(v -> onUndoClick(v));
        binding.card2.setOnClickListener(v -> onRedoClick(v));
        binding.card3.setOnClickListener(v -> onDrawModeClick(v));
        binding.card4.setOnClickListener(v -> onEraserModeClick(v));
        binding.card5.setOnClickListener(v -> onClearClick(v));
        // Gives the bottom bar the theme background color through Utils.setShape, then pads both
        // the bottom bar and the linear layout through Utils.setBottomViewPadding.
        Utils.setShape(context, binding.bottom,
            MaterialColors.getColor(context,
                android.R.attr.colorBackground, R.color.md_theme_background),
            0, 3, 0, 0, 0, 0, 0);
        Utils.setBottomViewPadding(binding.bottom, 0);
        Utils.setBottomViewPadding(binding.linear, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids 0, 1 and 2 given here are the values onOptionsItemSelected compares against.
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 42))
            .setIcon(R.drawable.twotone_hdr_strong_24)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 42))
            .setIcon(R.drawable.twotone_color_lens_24)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 2, Menu.NONE, stringDecrypt("", 42))
            .setIcon(R.drawable.twotone_save_24)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The three branches are separate checks, and every item, matched or not, falls through to
        // the superclass handler.
        if (itemId == 0) {
            final DialogSeekbarBinding dialogBinding =
                DialogSeekbarBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 42), null)
                .setNegativeButton(stringDecrypt("", 42), null)
                .setView(dialogBinding.getRoot())
                .create();
            dialog.setTitle(stringDecrypt("", 42));
            dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, dialogBinding, dialogInterface));
            dialog.show();
            // The slider starts at the stored penSize, so reopening the dialog shows the last
            // confirmed size.
            dialogBinding.seekbar.setValue(penSize);
            dialogBinding.seekbar.setLabelFormatter(value -> formatSize(value));
        }
        if (itemId == 1) {
            // The picker opens on the current textColor with presets off and the alpha slider
            // shown, so colors may be translucent.
            ColorPickerDialog colorPickerDialog =
                ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(textColor)
                .setShowAlphaSlider(true)
                .create();
            colorPickerDialog.setColorPickerDialogListener(
                new com.jaredrummler.android.colorpicker.ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    // The chosen color is stored as well as applied, so the next picker opens on
                    // it.
                    textColor = color;
                    binding.paletteView.setPenColor(textColor);
                }
                @Override
                public void onDialogDismissed(int dialogId) {

                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 42));
        }
        if (itemId == 2) {
            // The loading dialog is shown on the UI thread before the save thread starts; every
            // save path dismisses it.
            Utils.LoadingDialog(context);
            new Thread(() -> saveImage()).start();
        }
        return super.onOptionsItemSelected(item);
    }
}
