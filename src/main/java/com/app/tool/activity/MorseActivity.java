/*
 * Screen that passes the text in its input field to MorseCoder's encode or decode and shows the
 * result in a text view, which can then be copied to the clipboard. initActivity styles the system
 * bars and toolbar and attaches listener objects to the toolbar and the buttons. The public static
 * on…Click methods forward a view to the matching instance action, so those outside listener
 * objects can run the actions. Every toast, title, fallback text and clipboard name comes from
 * stringDecrypt, which rebuilds text from a hex string with a chained XOR.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMorseBinding;
import com.app.media.fragment.ActivityLaunchClickListener;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.utils.MorseCoder;
import com.gyf.immersionbar.ImmersionBar;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

    void decode(View view) {
        // Empty or null input never reaches MorseCoder: a toast is shown instead and the result
        // view keeps its old text.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 111), Toast.LENGTH_SHORT).show();
        } else {
            // Starting the transition before setText lets the layout change caused by the new
            // result text animate.
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            // Any exception from MorseCoder is caught so bad input cannot crash the screen, and
            // the result view then shows a fallback text in place of the old result.
            try {
                MorseCoder coder = new MorseCoder();
                binding.textview.setText(coder.decode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 111));
            }
        }
    }

    /**
     * Mirrors decode step for step and only calls encode instead, so keep the two checks in step
     * when changing either.
     */
    void encode(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 111), Toast.LENGTH_SHORT).show();
        } else {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            try {
                MorseCoder coder = new MorseCoder();
                binding.textview.setText(coder.encode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 111));
            }
        }
    }

    void goBack(View view) {
        onBackPressed();
    }

    public void copyResult(View view) {
        // The copied text is whatever the result view holds at the moment, so copying before any
        // encode or decode copies its initial text.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 111));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 111), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 111), Toast.LENGTH_SHORT).show();
    }

    // Decodes a hex string whose bytes are chained with a running XOR key.
    public static String stringDecrypt(String encrypted, int communication) {
        try {
            // Two hex characters make one byte, each character looked up as a 4-bit index in the
            // alphabet string; len rounds down, so an odd trailing character is ignored.
            int len = encrypted.length() / 2;
            char[] hexChar = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i1 = 0; i1 < len; i1++) {
                bytes[i1] = (byte) (("".indexOf(hexChar[i1 * 2]) << 4) | "".indexOf(hexChar[(i1 * 2) + 1]));
            }
            // Key for every byte after the first; with communication 111 it is 111 ^ 1 = 110.
            byte temp = (byte) (communication ^ 1);
            byte lastByte = (byte) (bytes[0] ^ 0x54);
            bytes[0] = lastByte;
            // Each byte is XORed with the previous decoded byte and the key, so one wrong input
            // byte corrupts every byte after it.
            for (int i1 = 1; i1 < len; i1++) {
                lastByte = (byte) (lastByte ^ bytes[i1] ^ temp);
                bytes[i1] = lastByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onDecodeClick(MorseActivity me, View view) {
        me.decode(view);
    }

    public static void onEncodeClick(MorseActivity me, View view) {
        me.encode(view);
    }

    public static void onCopyClick(MorseActivity me, View view) {
        me.copyResult(view);
    }

    public static void onBackClick(MorseActivity me, View view) {
        me.goBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The bars are made transparent and the toolbar is padded below the status bar before it
        // becomes the action bar.
        ImmersionBar selection = ImmersionBar.with(this);
        selection.transparentBar();
        selection.titleBar(binding.toolbar);
        selection.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        selection.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        selection.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 111));
        binding.ctl.setSubtitle(stringDecrypt("", 111));
        // Each listener object receives this activity and a number; which action it runs is
        // decided inside that class.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(5, this));
        Utils.setBottomViewPadding(this.binding.linear, 10);
        this.binding.button1.setOnClickListener(new ToolClickDispatcher(6, this));
        this.binding.button2.setOnClickListener(new ToolClickListener(this, 3));
        this.binding.copy.setOnClickListener(new ActivityLaunchClickListener(6, this));
    }

}
