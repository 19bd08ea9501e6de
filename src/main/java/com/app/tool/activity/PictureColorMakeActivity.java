/*
 * Lets the user build a single-colour image and save it to shared storage. Two sliders set the
 * width and height, and a colour picker sets the fill. Each time a slider is released or a colour
 * is chosen, a fresh ARGB_8888 bitmap of that size is created, filled with imageColor and shown in
 * img. The save menu item reads the bitmap back from img's drawable and writes it on a worker
 * thread. It then asks the media scanner to index the file and reports the path in a snackbar,
 * with visible strings coming from stringDecrypt.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureColorMakeBinding;
import com.app.utility.tool.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {

    /**
     * Fill colour shared by the slider listeners and the picker; it starts black, so the first
     * bitmap is opaque black and the picker opens preset to black.
     */
    private int imageColor = Color.BLACK;
    /**
     * Most recently built bitmap; it is replaced, never edited, on every size or colour change.
     */
    private Bitmap bitmap = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // System bar setup; the two flags depend on the current uiMode
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 61));
        binding.ctl.setSubtitle(stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        Utils.setBottomViewPadding(binding.linear, 10);
        // seekbar1 is the width and seekbar2 the height, both truncated from float;
        // Bitmap.createBitmap throws IllegalArgumentException if either truncates to zero or less,
        // so the sliders' minimums must stay at least 1. Example: values 512.7 and 300.2 give a
        // 512 by 300 bitmap.
        bitmap = Bitmap.createBitmap((int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(imageColor);
        binding.img.setImageBitmap(bitmap);
        binding.selectColor.setOnClickListener(v -> {
            openColorPicker(v);
        });
        // Labels show the value truncated to an int, so they match the pixel size the casts before
        // createBitmap actually use.
        binding.seekbar1.setLabelFormatter(value -> PictureColorMakeActivity.formatSliderValue(value));
        binding.seekbar2.setLabelFormatter(value -> PictureColorMakeActivity.formatSliderLabel(value));
        // Rebuilding only when the touch ends, not on every value change, avoids allocating a new
        // bitmap for each drag step.
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {
                // Both sliders are read again so the other dimension is kept, and imageColor keeps
                // the last picked colour.
                bitmap = Bitmap.createBitmap((int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(imageColor);
                binding.img.setImageBitmap(bitmap);
            }
        });
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {
                bitmap = Bitmap.createBitmap((int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(imageColor);
                binding.img.setImageBitmap(bitmap);
            }
        });
    }
    /*
    选择颜色
     */
    void openColorPicker(@NonNull View view) {

        // The dialog opens preset to imageColor, with presets hidden and the alpha slider shown,
        // so a picked colour may be partly transparent and eraseColor then fills the bitmap with
        // that translucent colour.
        final ColorPickerDialog dialog = ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setColor(imageColor).setShowAlphaSlider(true).create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Stored before the rebuild so later slider releases keep this colour; the color
                // view previews it.
                imageColor = color;
                binding.color.setBackgroundColor(color);
                //刷新
                bitmap = Bitmap.createBitmap((int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                binding.img.setImageBitmap(bitmap);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 61));

    }

    /**
     * Both formatters truncate toward zero, the same way the size casts do.
     */
    private static String formatSliderValue(float value) {
        return String.valueOf((int) value);
    }

    private static String formatSliderLabel(float value) {
        return String.valueOf((int) value);
    }

    //snackbar的alert
    void showSaveResult(String path) {
        // The message is a stringDecrypt prefix followed by what Utils.JieQu derives from the
        // saved path and the external storage root.
        final Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 61) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(),
                ""), Snackbar.LENGTH_LONG);

        // The listener does nothing; the action button still appears, and tapping it only
        // dismisses the snackbar.
        snackbar.setAction(stringDecrypt("", 61), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        snackbar.show();
    }

    /**
     * Turns inputStr into text in two passes. First, each pair of characters becomes one byte from
     * each character's index in a lookup string, the first giving the high four bits and the
     * second the low four. Then the first byte is XORed with a fixed constant, and every later
     * byte with key ^ 33 and the byte decoded just before it. Any exception, such as an index out
     * of range or an unknown charset, is printed and the empty string is returned.
     */
    public static String stringDecrypt(String inputStr, int key) {

        try {
            int keyint = key ^ 33;

            int i = 0;

            int length = (inputStr.length() / 2);
            char[] inputchar_array = inputStr.toCharArray();
            byte[] inputBytes = new byte[length];

            while (!(i >= length)) {

                byte b = (byte) (("").indexOf(inputchar_array[i * 2]) << 4 | ("").indexOf(inputchar_array[i * 2 + 1]));


                inputBytes[i] = b;
                i++;

            }

            i = 0;
            byte a = (byte) (inputBytes[i] ^ 83);
            inputBytes[0] = a;
            // The loop runs length - 1 times; the order matters because a always holds the already
            // decoded predecessor that the next byte is chained to.
            while (!(i == length - 1)) {
                byte c = (byte) (inputBytes[i + 1] ^ (byte) keyint ^ a);
                inputBytes[i + 1] = c;
                a = c;
                i++;
            }

            return new String(inputBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected checks to start a save; SHOW_AS_ACTION_ALWAYS
        // keeps the save icon in the toolbar.
        menu.add(0, 0, 0, stringDecrypt("", 61)).setIcon(R.drawable.twotone_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // The loading dialog is shown on the UI thread before the worker starts and is
            // dismissed on both the success and the failure branch.
            Utils.LoadingDialog(context);
            new Thread(() -> {

                // Saves whatever bitmap img currently shows, which is the last one built; the cast
                // relies on img holding a BitmapDrawable, as setImageBitmap gives it. The folder
                // and file name combine stringDecrypt pieces, the app name and the current time
                // formatted by SimpleDateFormat.
                String path = Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 61) + getString(R.string.app_name) + stringDecrypt("", 61), stringDecrypt("", 61) + new SimpleDateFormat(stringDecrypt("", 61)).format(new Date()) + stringDecrypt("", 61));
                // A null path means the save failed; then only the dialog is dismissed and no
                // message is shown.
                if (path != null) {
                    // The scan callback runs off the UI thread, so the snackbar is posted back
                    // with runOnUiThread.
                    MediaScannerConnection.scanFile(context,
                            new String[]{path}, null,
                            (path1, uri) -> {
                                // Broadcasts the content URI the scanner returned, using an action
                                // string from stringDecrypt.
                                Intent intent = new Intent(stringDecrypt("", 61));
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                                Utils.loadDialog.dismiss();
                                runOnUiThread(() -> showSaveResult(path));

                            });
                } else {
                    Utils.loadDialog.dismiss();
                }
            }).start();
        }


        return super.onOptionsItemSelected(item);
    }

}
