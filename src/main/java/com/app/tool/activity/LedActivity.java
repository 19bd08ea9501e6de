/*
 * Lets the user compose a scrolling text display, with text, text colour, background colour, size
 * and speed edited against a live preview in binding.mv. The picked colours live in textColor and
 * backColor, which seed each picker, feed the preview and go into the intent. When the button is
 * pressed, the values go as extras to LedShowActivity, and the button refuses to launch while the
 * text is empty. Slider changes reach the preview only when the finger is lifted, and the size
 * preview is half the slider value while the launched screen gets the full value.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLedBinding;
import com.app.utility.tool.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class LedActivity extends BaseActivity<ActivityLedBinding> {
    /**
     * These defaults match the fallbacks LedShowActivity uses when the colour extras are missing.
     */
    private int textColor = Color.WHITE;
    private int backColor = Color.BLACK;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 4));
        binding.ctl.setSubtitle(stringDecrypt("", 4));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.mv.setContent(stringDecrypt("", 4));
        binding.mv.setTextColor(textColor);
        // The slider value is truncated to an int and then halved by the shift, e.g. 121 becomes
        // 121 >> 1 = 60.
        binding.mv.setTextSize(((int) binding.seekbar1.getValue()) >> 1);
        binding.mv.setTextSpeed(binding.seekbar2.getValue());
        binding.mv.setBackgroundColor(backColor);
        // Two watchers run on this field: this one updates the preview after every edit, and the
        // later one clears the error.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());

            }
        });
        binding.selectColor1.setOnClickListener(v -> {

            // Opens with the current textColor, so the picker reopens on the last choice; the
            // alpha slider means the colour can be translucent.
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setColor(textColor).setShowAlphaSlider(true).create();
            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    // A single pick updates the field, the swatch and the preview together.
                    textColor = color;
                    binding.textColor.setBackgroundColor(color);
                    binding.mv.setTextColor(textColor);
                }

                @Override
                public void onDialogDismissed(int dialogId) {

                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 4));
        });
        binding.selectColor2.setOnClickListener(v -> {
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setColor(backColor).setShowAlphaSlider(true).create();
            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    backColor = color;
                    binding.backColor.setBackgroundColor(color);
                    binding.mv.setBackgroundColor(backColor);
                }

                @Override
                public void onDialogDismissed(int dialogId) {

                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 4));
        });
        // Labels show the slider value truncated to a whole number.
        binding.seekbar1.setLabelFormatter(value -> String.valueOf((int) value));
        binding.seekbar2.setLabelFormatter(value -> String.valueOf((int) value));
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Runs only when the finger is lifted, so dragging does not resize the preview at
                // every step.
                binding.mv.setTextSize(((int) binding.seekbar1.getValue()) >> 1);
            }
        });
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSpeed(binding.seekbar2.getValue());

            }
        });
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.button.setOnClickListener(v -> {
            // The error text is set and then enabled; any later edit disables it again through the
            // second watcher.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(stringDecrypt("", 4));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                // The speed and size are cast to int because the receiver reads them with
                // getIntExtra, which returns its default for a float extra. The size is passed
                // unhalved.
                Intent intent = new Intent(context, LedShowActivity.class);
                intent.putExtra(stringDecrypt("", 4), String.valueOf(binding.textInputEditText.getText()));
                intent.putExtra(stringDecrypt("", 4), backColor);
                intent.putExtra(stringDecrypt("", 4), textColor);
                intent.putExtra(stringDecrypt("", 4), (int) binding.seekbar2.getValue());
                intent.putExtra(stringDecrypt("", 4), (int) binding.seekbar1.getValue());
                startActivity(intent);
            }
        });
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String s, int key) {
        // For key 4 the mask is 4 ^ 0x54 = 80, and the first byte is XORed with 0x28 before the
        // chained XOR.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x54);
            byte previous = (byte) (bytes[0] ^ 0x28);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
