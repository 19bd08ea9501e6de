/*
 * Performs find-and-replace on text. The first field holds the source text, the second the text to
 * find and the third its replacement, and tapping the floating button writes the result to the
 * output view. initActivity sets up the bars, toolbar and button once, and a window-insets
 * listener keeps the button clear of the system's bottom inset. Labels and messages come from
 * stringDecrypt.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityTextReplaceBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

public class TextReplaceActivity extends BaseActivity<ActivityTextReplaceBinding> {
    /**
     * Needed because the Material ViewUtils helpers used below are marked as library-internal.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Utils.setBottomViewPadding(binding.linear, 10);

        // Runs on each insets pass. The left, top and right margins are a fixed 20dp, and the
        // bottom margin is 20dp plus the system window's bottom inset, so a 48px bottom inset at
        // density 2 gives 40 + 48 = 88px.
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> {
            CoordinatorLayout.LayoutParams marginParams = (CoordinatorLayout.LayoutParams)
                    binding.fab.getLayoutParams();

            marginParams.setMargins((int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20)

                    , (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20)
                    , (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                    insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20));
            // Returning the insets unconsumed lets other views still receive them.
            return insets;
        });
        binding.fab.setOnClickListener(v -> {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            // String.replace swaps every literal occurrence, with no regex. An empty find text
            // puts the replacement between every character and at both ends. The confirmation
            // message is shown whether or not anything changed.
            binding.textview.setText(String.valueOf(binding.textInputEditText1.getText()).replace(String.valueOf(binding.textInputEditText2.getText()), String.valueOf(binding.textInputEditText3.getText())));
            Toast.makeText(context, stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
        });
    }

    // Decodes an obfuscated string: hex pairs to bytes, then a chained XOR with a key derived from i.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With i = 41 the key is 54 ^ 41 = 31. The chained decoding otherwise follows the same
            // steps as in SpecialTextActivity, but uses 34 to unmask the first byte.
            byte key = (byte) (54 ^ i);
            byte prev = (byte) (bytes[0] ^ 34);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
