/*
 * Lets the user pick an image, type watermark text and tune its colour, size, rotation and alpha,
 * showing a fresh preview after each change. The text field, toggle group, three sliders and
 * colour dialog all call setWater, which rebuilds a WatermarkText from the current control values
 * and the picked bitmap and shows the output in img. generate saves whatever img currently
 * displays on a worker thread, then media-scans the file and shows the saved path in a toast.
 * Until an image is picked, bitmap stays null and generate only shows a toast.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPictureWaterBinding;
import com.app.utility.tool.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.app.xx1rjk33.utils.FileUtil;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.watermark.androidwm_light.bean.WatermarkText;

import com.watermark.androidwm_light.Watermark;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
    /**
     * Rebuilt from scratch on every setWater call, so it never carries settings from one preview
     * to the next.
     */
    private WatermarkText watermarkText;
    /**
     * A mutable ARGB_8888 copy of the picked image; it is null until imagePicked decodes one.
     */
    private Bitmap bitmap = null;
    /**
     * Holds the last composed watermark text; if no toggle button matches in setWater, this
     * previous value is reused.
     */
    private String text = "";
    /**
     * Starts as white and is replaced only by the colour dialog; the dialog can also set alpha, so
     * this may be translucent.
     */
    private int selectedColor = Color.WHITE;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x2c));
        binding.ctl.setSubtitle(stringDecrypt("", 0x2c));
        binding.toolbar.setNavigationOnClickListener(view -> backClicked(view));
        Utils.setBottomViewPadding(binding.linear, 10);
        // The Activity Result API needs the launcher registered while the activity is being
        // created, before it starts, so this cannot move into the click handler.
        var getImage = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> imagePicked(result));
        binding.button1.setOnClickListener(v -> launchPicker(getImage, v));
        binding.button2.setOnClickListener(v -> generate(v));
        binding.selectColor.setOnClickListener(v -> pickColor(v));
        binding.toggle.addOnButtonCheckedListener(((group, checkedId, isChecked) -> setWater()));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error before each edit, so it stays cleared unless onTextChanged's
                // setWater finds the field empty again.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setWater();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // All three label formatters truncate the float toward zero, so a value of 12.7 shows as
        // "12".
        binding.seekbar1.setLabelFormatter(value -> labelText(value));
        binding.seekbar2.setLabelFormatter(value -> percentText(value));
        binding.seekbar3.setLabelFormatter(value -> sizeText(value));
        binding.seekbar1.addOnChangeListener(((slider, value, fromUser) -> seekbar1Changed(slider, value, fromUser)));
        binding.seekbar2.addOnChangeListener(((slider, value, fromUser) -> seekbar2Changed(slider, value, fromUser)));
        binding.seekbar3.addOnChangeListener(((slider, value, fromUser) -> seekbar3Changed(slider, value, fromUser)));
    }

    /**
     * The result Uri is null when the user backs out of the picker, and then nothing changes.
     */
    private void imagePicked(Uri result) {
        if (result != null) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            // Decodes through a file path resolved from the Uri; if decoding fails, the panel is
            // already visible but the previous bitmap and preview stay.
            Bitmap origin = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, result));
            if (origin == null) {
                return;
            }
            // Copies into a mutable ARGB_8888 bitmap, because a decoded bitmap may be immutable or
            // in another pixel format.
            bitmap = origin.copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            setWater();
        }
    }

    /**
     * Called on each text, toggle, slider or colour change, so the preview always reflects all
     * current settings together.
     */
    private void setWater() {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 0x2c));
            binding.textInputLayout.setErrorEnabled(true);
            // With empty text, the preview falls back to the plain picked bitmap and any earlier
            // watermark preview is dropped.
            binding.img.setImageBitmap(bitmap);
        } else {
            if (binding.toggle.getCheckedButtonId() == R.id.b1) {
                text = String.valueOf(binding.textInputEditText.getText());
            } else if (binding.toggle.getCheckedButtonId() == R.id.b2) {
                text = binding.textInputEditText.getText() + stringDecrypt("", 0x2c);
            } else if (binding.toggle.getCheckedButtonId() == R.id.b3) {
                text = binding.textInputEditText.getText() + stringDecrypt("", 0x2c);
            }
            watermarkText = new WatermarkText(text);
            watermarkText.textColor = selectedColor;
            // The alpha slider value is truncated to an int, so 127.9 becomes 127.
            watermarkText.textAlpha = (int) binding.seekbar3.getValue();
            watermarkText.position.rotation = binding.seekbar2.getValue();
            watermarkText.textSize = binding.seekbar1.getValue();
            // Only the text watermark is passed, with empty lists for the other inputs; the result
            // goes only to the ImageView, which is what saveImageFile later reads.
            var watermark = new Watermark(this, bitmap, new ArrayList<>(), watermarkText, new ArrayList<>(), true).outputImage;
            binding.img.setImageBitmap(watermark);
        }
    }

    void backClicked(View view) {
        onBackPressed();
    }

    private static String percentText(float value) {
        return String.valueOf((int)value);
    }

    private static String sizeText(float value) {
        return String.valueOf((int)value);
    }

    void seekbar2Changed(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    /**
     * Each slider change rebuilds the whole preview, whether or not the user made it.
     */
    void seekbar1Changed(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    void seekbar3Changed(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    private static void launchPicker(ActivityResultLauncher<String> picker, View view) {
        picker.launch(stringDecrypt("", 0x2c));
    }

    void showMessage(String message) {
        Toast.makeText(context, stringDecrypt("", 0x2c) + Utils.JieQu(context, message, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the worker thread started by generate. It saves the displayed, watermarked drawable
     * rather than the bitmap field, so it assumes the ImageView holds a BitmapDrawable.
     */
    void saveImageFile() {
        Drawable d = binding.img.getDrawable();
        Bitmap bm = (((BitmapDrawable) d).getBitmap());
        String path = Utils.SaveImage(context, bm, stringDecrypt("", 0x2c) + getString(R.string.app_name) + stringDecrypt("", 0x2c), stringDecrypt("", 0x2c) + new SimpleDateFormat(stringDecrypt("", 0x2c)).format(new Date()) + stringDecrypt("", 0x2c));
        if (path != null) {
            final String finalPath = path;
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (path1, uri) -> imageScanned(path1, finalPath, uri));
        } else {
            // Without a path there is no scan callback, so the loading dialog opened by generate
            // has to be closed here.
            Utils.loadDialog.dismiss();
        }
    }

    /**
     * Called from the media scanner callback. It broadcasts the scanned Uri, closes the loading
     * dialog and posts the toast through runOnUiThread, because the callback need not run on the
     * main thread.
     */
    void imageScanned(String path, String finalPath, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 0x2c));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.loadDialog.dismiss();
        runOnUiThread(() -> showMessage(finalPath));
    }

    public void generate(View view) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 0x2c), Toast.LENGTH_SHORT).show();
        } else {
            Utils.LoadingDialog(context);
            // Saving happens off the main thread; saveImageFile or imageScanned closes the loading
            // dialog on every path.
            new Thread(this::saveImageFile).start();
        }
    }

    public void pickColor(View view) {
        // Opens the dialog with the current colour, so reopening it starts from the last choice;
        // presets are off and the alpha slider is shown.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setColor(selectedColor).setShowAlphaSlider(true).create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Updates the field before setWater runs, so the new preview uses the chosen
                // colour.
                PictureWaterActivity.this.selectedColor = color;
                binding.color.setBackgroundColor(color);
                setWater();
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 0x2c));
    }

    private static String labelText(float value) {
        return String.valueOf((int)value);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0xb);
            byte previous = (byte) (bytes[0] ^ 0x77);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
