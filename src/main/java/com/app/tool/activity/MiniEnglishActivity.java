/*
 * Turns typed text into a transformed form and lets the user copy it. transformText uppercases the
 * input, then applies a fixed chain of string replacements, and shows the result in textview with
 * a layout transition. copyText puts that result on the clipboard, and clearInput empties only the
 * input field. All labels, messages and replacement pairs come from stringDecrypt with key 51,
 * which gives keyByte 51 ^ 43 = 24.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMiniEnglishBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

public class MiniEnglishActivity extends BaseActivity<ActivityMiniEnglishBinding> {
    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String encoded, int key)
    {
        try {
            int j, length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                j = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[j]) << 4) | "".indexOf(charArray[j + 1]));
            }
            // Same scheme as in the wheel screen but with different constants, so strings encoded
            // for one class do not decode in the other.
            byte keyByte = (byte) (key^43);
            bArr[0] = (byte) ( bArr[0] ^ 25);
            for (int i = 1; i < length; i++) {
                bArr[i] = (byte) ( bArr[i] ^ bArr[i - 1] ^ keyByte);
            }
            return new String(bArr, "");
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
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
        binding.ctl.setTitle(stringDecrypt("", 51));
        binding.ctl.setSubtitle(stringDecrypt("", 51));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(v -> clearInput(v));
        binding.button2.setOnClickListener(v -> transformText(v));

        binding.copy.setOnClickListener(v -> copyText(v));
    }
    private void copyText(View v) {
        // The service name is itself decoded, and the result is cast to ClipboardManager, so a
        // wrong name breaks the cast or the call.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 51));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 51), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
    }
    void goBack(View v) {
        // Unlike finish(), this routes through normal back handling, so the toolbar arrow behaves
        // like the system back button.
        onBackPressed();
    }
    void transformText(View v) {
        // Empty input only shows a toast and leaves any earlier result in textview.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 51), Toast.LENGTH_SHORT).show();
        } else {
            // Animates the layout change caused by the new result text resizing textview.
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            // Each replace runs on the output of the one before, so order matters: a later pattern
            // can match text that an earlier replacement produced. Matching is case-sensitive and
            // runs after toUpperCase, so only uppercase forms of the input are matched.
            binding.textview.setText(binding.textInputEditText.getText().toString().toUpperCase().replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)).replace(stringDecrypt(
                    "", 51), stringDecrypt("", 51)).replace(stringDecrypt("", 51), stringDecrypt("", 51)));
        }
    }
    void clearInput(View v) {
        // Only the input is cleared; the last result stays in textview and can still be copied.
        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.textInputEditText.setText("");
    }
}
