/*
 * Collects a text, a text colour, a background colour and a size, then opens the full-screen
 * display with them. The colours start as white text on black and change only through the two
 * colour picker dialogs. Both colours and the slider value are read when the floating button is
 * pressed. The text colour picker is reached through ActivityClickListener with kind 9, which
 * calls back into onTextColorClick; the background picker is an inline lambda. Empty text blocks
 * the launch and shows an error that the next edit clears.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityWordBoardBinding;
import com.app.utility.tool.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class WordBoardActivity extends BaseActivity<ActivityWordBoardBinding> {

    /**
     * Packed ARGB colour of the text, changed only by the text colour picker callback and sent as
     * an extra on launch.
     */
    private int textColor = Color.WHITE;
    /**
     * Packed ARGB background colour, changed only by the background picker callback.
     */
    private int backColor = Color.BLACK;

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        // The title, subtitle, every intent extra key and the dialog tags in this class are all
        // produced by stringDecrypt with key 90.
        binding.ctl.setTitle(stringDecrypt("", 90));
        binding.ctl.setSubtitle(stringDecrypt("", 90));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);

        // Recomputes the fab margins on each insets dispatch: 20 dp on every side, with the system
        // bottom inset added below. For example, at density 3 with a 48 px bottom inset, the
        // bottom margin is 60 + 48 = 108 px. The insets are returned unconsumed.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsetsCompat, initialPadding) -> {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    windowInsetsCompat.getSystemWindowInsetBottom() +
                            (int) ViewUtils.dpToPx(context, 20)
            );
            return windowInsetsCompat;
        });
        // Only onTextChanged does anything: any edit hides the error that the fab sets on empty
        // input.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

        });
        // Kind 9 falls to ActivityClickListener's default branch, which calls onTextColorClick.
        binding.selectColor1.setOnClickListener(new ActivityClickListener(this, 9));
        binding.selectColor2.setOnClickListener(view -> {
            // The dialog is seeded with the current backColor so it opens on the last choice, and
            // the alpha slider lets the chosen colour be translucent.
            ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                    .setDialogType(0)
                    .setAllowPresets(false)
                    .setColor(backColor)
                    .setShowAlphaSlider(true).create();

            dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    // Stored for the launch and shown at once on the swatch.
                    backColor = color;
                    binding.backColor.setBackgroundColor(color);
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                }
            });

            dialog.show(getSupportFragmentManager(), stringDecrypt("", 90));
        });
        // Labels show the slider value truncated to an int, so 47.8 shows 47, matching the cast
        // used when the value is sent.
        binding.seekbar1.setLabelFormatter(value -> String.valueOf((int) value));
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {

            }
        });
        binding.fab.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and zero-length text alike, so both take the error
            // branch.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(stringDecrypt("", 90));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                // Four extras travel to the display screen: the text, the background colour, the
                // text colour and the truncated size.
                Intent intent = new Intent(context, WordBoardShowActivity.class);
                intent.putExtra(stringDecrypt("", 90), String.valueOf(binding.textInputEditText.getText()));
                intent.putExtra(stringDecrypt("", 90), backColor);
                intent.putExtra(stringDecrypt("", 90), textColor);
                // The float slider value is truncated, so 36.9 is sent as 36.
                intent.putExtra(stringDecrypt("", 90), (int) binding.seekbar1.getValue());
                startActivity(intent);
            }
        });
    }

    /**
     * Same setup as the background picker, but it is seeded with and writes back textColor and the
     * text swatch.
     */
    private void showTextColorPicker() {
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(textColor)
                .setShowAlphaSlider(true).create();

        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                textColor = color;
                binding.textColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });

        dialog.show(getSupportFragmentManager(), stringDecrypt("", 90));
    }

    /**
     * Static bridge that lets ActivityClickListener reach the private picker method.
     */
    public static void onTextColorClick(WordBoardActivity activity, View view) {
        activity.showTextColorPicker();
    }

    /**
     * Turns pairs of characters into bytes, each character giving a nibble by its position in a
     * lookup string. It then undoes a chained XOR, so each output byte depends on the previous
     * output byte and a key-derived byte.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // An odd trailing character is ignored, since length is half the input length rounded
            // down.
            int length = encryptedText.length() / 2;
            char[] data = encryptedText.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(data[index]) << 4;
                int low = "".indexOf(data[index + 1]);
                bytes[i] = (byte) (high | low);
            }

            // For key 90, k = 0x5A ^ 0x6D = 0x37.
            byte k = (byte) (key ^ 0x6D);
            byte[] result = new byte[length];

            // Only the first byte is XORed with a fixed constant. Each later byte is XORed with
            // the previous result and k: with chain 0x41 and bytes[1] = 0x10, the next byte is
            // 0x10 ^ 0x41 ^ 0x37 = 0x66.
            byte chain = (byte) (bytes[0] ^ 0x05);
            result[0] = chain;

            for (int i = 1; i < length; i++) {
                chain = (byte) (bytes[i] ^ chain ^ k);
                result[i] = chain;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
