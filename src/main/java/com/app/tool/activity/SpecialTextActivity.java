/*
 * Offers a text-styling screen: the user types text, picks a style from a dropdown list and taps
 * convert to see the styled result, which can then be copied or cleared. initActivity sets up the
 * bars, toolbar, list and buttons once. The three click handlers share the bound views, and the
 * dropdown's current text decides which transformation onConvertClick applies. Every label, style
 * name and message is produced at runtime by stringDecrypt.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySpecialTextBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;
import androidx.appcompat.R;

public class SpecialTextActivity extends BaseActivity<ActivitySpecialTextBinding> {

    @Override
    public void initActivity(Bundle bundle) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Configuration.uiMode 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so dark
        // status-bar text and dark navigation icons are used in every mode except that exact night
        // combination.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 6));
        binding.ctl.setSubtitle(stringDecrypt("", 6));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Utils.setBottomViewPadding(binding.linear, 10);

        String[] items = {stringDecrypt("", 6)
                , stringDecrypt("", 6)
                , stringDecrypt("", 6)
                , stringDecrypt("", 6),
                stringDecrypt("", 6),
                stringDecrypt("", 6),
                stringDecrypt("", 6),
                stringDecrypt("", 6),
                stringDecrypt("", 6),
                stringDecrypt("", 6)};

        // The dropdown offers ten style names. The chosen entry's text is later compared against
        // decoded names in onConvertClick, so the two lists must stay in step.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, items);

        binding.textInputEditText1.setAdapter(adapter);

        binding.button1.setOnClickListener(this::onClearClick);
        binding.button2.setOnClickListener(this::onConvertClick);
        binding.copy.setOnClickListener(this::onCopyClick);
    }

    /**
     * Clears input and output in one animated transition and leaves the selected style as it is.
     */
    public void onClearClick(View v) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.textInputEditText.setText("");
            binding.textview.setText("");
        }
    public void onConvertClick(View v) {
            // Empty input only shows a message and leaves the previous output in place.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toast.makeText(context, stringDecrypt("", 6), Toast.LENGTH_SHORT).show();
            } else {
                androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
                try {
                    // Every check runs in turn rather than as an else-if chain, so if two names
                    // ever matched, the later branch would win. If none matches, the output keeps
                    // its previous text. Each branch derives the output from the current input
                    // text by substitution, by adding a prefix, or by substitution followed by
                    // more edits.
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(stringDecrypt("", 6) + binding.textInputEditText.getText().toString());
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }

                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        // A second replace here removes a decoded piece from the text that was
                        // already substituted.
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)).replace(stringDecrypt("", 6), ""));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)));
                    }
                    if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 6))) {
                        // This branch substitutes, removes a piece and then appends a decoded
                        // suffix, in that order.
                        binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 6)).replace(stringDecrypt("", 6), "").concat(stringDecrypt("", 6)));
                    }
                } catch (Exception e) {

                }

            }
        }
    /**
     * Copies whatever the output view currently shows, even when it is empty, as a plain-text
     * clip, then confirms with a message. The looked-up system service is cast to
     * ClipboardManager.
     */
    void onCopyClick(View v) {
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 6));
            final ClipData clip = ClipData.newPlainText(stringDecrypt("", 6), binding.textview.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 6), Toast.LENGTH_SHORT).show();
        }

    // Decodes an obfuscated string: hex pairs to bytes, then a chained XOR with a key derived from i.
    public static String stringDecrypt(String str, int i) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // Each character's position in the alphabet string gives its 4-bit value, and the
                // first character of each pair becomes the high nibble.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With i = 6 the key is 94 ^ 6 = 88.
            byte key = (byte) (94 ^ i);
            // The first byte is unmasked with a fixed value. Each later output is the previous
            // output XOR the input byte XOR the key, for example out1 = out0 ^ b1 ^ 88, so the
            // bytes must be decoded strictly in order.
            byte prev = (byte) (bytes[0] ^ 70);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            // Any failure, such as a bad charset name or input too short to fill bytes[0], is
            // printed and returns an empty result instead of throwing.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
