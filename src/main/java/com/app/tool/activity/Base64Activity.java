/*
 * Lets the user Base64-encode or Base64-decode the text typed into an input field, shows the
 * result in a text view and copies that result to the clipboard. initActivity styles the system
 * bars and toolbar and attaches listener objects to the toolbar and three views, and the static
 * dispatch methods let such objects reach the private click handlers. Encode and decode both
 * refuse empty input with a toast, animate the layout change, and pass the text through
 * base64Encode or base64Decode with a charset name from stringDecrypt. The toasts, fallback texts,
 * title and subtitle all come from stringDecrypt as well.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.transition.TransitionManager;

import com.app.music.activity.ActivityClickDispatcher;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityBase64Binding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    /**
     * Public, and delegates to onBackPressed, so the toolbar's navigation button behaves like the
     * system back key.
     */
    public void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Copies the result view, not the input, so it copies the last encode or decode output, or the
     * fallback text if that call failed.
     */
    private void onCopyClick(View v) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(stringDecrypt("", 30));
        ClipData plainText =
                ClipData.newPlainText(
                        stringDecrypt("", 30),
                        binding.textview.getText().toString());
        // Replaces whatever clip the clipboard held before.
        clipboardManager.setPrimaryClip(plainText);
        Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT)
                .show();
    }

    private void onDecodeClick(View v) {
        // TextUtils.isEmpty treats null and zero-length input alike; in that case nothing is
        // decoded and the result view keeps its previous text.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Started before setText so the size change of the result view is animated.
            TransitionManager.beginDelayedTransition(binding.getRoot());
            // Base64.decode throws IllegalArgumentException on malformed input such as bad
            // padding; the catch shows a fallback text in the result view instead of letting the
            // click crash the activity.
            try {
                binding.textview.setText(
                        base64Decode(
                                String.valueOf(binding.textInputEditText.getText()),
                                stringDecrypt("", 30)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 30));
            }
        }
    }

    private void onEncodeClick(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 30), Toast.LENGTH_SHORT).show();
        } else {
            TransitionManager.beginDelayedTransition(binding.getRoot());
            try {
                binding.textview.setText(
                        base64Encode(
                                String.valueOf(binding.textInputEditText.getText()),
                                stringDecrypt("", 30)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 30));
            }
        }
    }

    /**
     * Turns Base64 text into bytes and reads those bytes as text in the given charset; a null or
     * empty charset is replaced by the one from stringDecrypt. For example, "aGk=" gives bytes
     * 0x68 0x69, which is "hi" in UTF-8. An unknown charset name returns an empty string, while
     * malformed Base64 is thrown to the caller.
     */
    private String base64Decode(String str, String charset) {
        if (TextUtils.isEmpty(charset)) charset = stringDecrypt("", 30);
        byte[] decodeBytes = Base64.decode(str, Base64.DEFAULT);
        try {
            return new String(decodeBytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String base64Encode(String str, String charset) {
        if (TextUtils.isEmpty(charset)) charset = stringDecrypt("", 30);
        try {
            // Base64.DEFAULT pads with '=' and adds line breaks, so "hi" becomes "aGk=" followed
            // by a newline.
            return Base64.encodeToString(str.getBytes(charset), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the hex-style pairs, then undoes the chained XOR.
    public static String stringDecrypt(String enc, int seed) {
        try {
            String charset = "";

            // Each output byte is built from two input characters, so an odd trailing character is
            // ignored.
            int size = enc.length() / 2;
            char[] chars = enc.toCharArray();
            byte[] bytes = new byte[size];

            for (int i = 0; i < size; i++) {
                // The first character's position in the lookup string supplies the high four bits,
                // and the second character's position supplies the low four.
                int idx = charset.indexOf(chars[2 * i]) << 4;
                bytes[i] = (byte) (idx | charset.indexOf(chars[2 * i + 1]));
            }

            // The key comes from the seed, so seed 30 gives 0x1E ^ 0x31 = 0x2F, while the first
            // byte uses its own fixed mask.
            byte key = (byte) (seed ^ 0x31);
            bytes[0] ^= 0x16;

            // Each byte is XORed with the key and then with the already restored byte before it,
            // so the loop has to run forward from index 1.
            for (int i = 1; i < size; i++) {
                byte b = (byte) (bytes[i] ^ key);
                bytes[i] = (byte) (bytes[i - 1] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string, never null.
        return "";
    }

    // Entry points used by the click listener classes.
    public static void dispatchBackClick(Base64Activity activity, View view) {
        // Takes the activity as an argument, so a caller needs only a reference to it to reach the
        // private handler.
        activity.onBackClick(view);
    }

    public static void dispatchCopyClick(Base64Activity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void dispatchDecodeClick(Base64Activity activity, View view) {
        activity.onDecodeClick(view);
    }

    public static void dispatchEncodeClick(Base64Activity activity, View view) {
        activity.onEncodeClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // init() applies the settings collected by the calls before it, so it has to come last;
        // the dark status-bar text and navigation icons are used unless uiMode equals 33.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 30));
        binding.ctl.setSubtitle(stringDecrypt("", 30));
        // Each listener object is built with an integer and this activity; which handler it runs
        // is decided inside its own class.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(8, this));

        Utils.setBottomViewPadding(binding.linear, 10);

        binding.button1.setOnClickListener(new ToolClickListener2(1, this));

        binding.button2.setOnClickListener(new ActivityClickListener3(this, 1));

        binding.copy.setOnClickListener(new ActivityMenuClickListener(2, this));
    }
}
