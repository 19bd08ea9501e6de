/*
 * Shows the text passed by the word board full screen with the system bars hidden. It reads the
 * text, text colour, size and background colour from intent extras. When an int extra is missing,
 * the defaults are white text, size 120 and a black background. The extra keys come from this
 * class's own stringDecrypt with key 16, whose constants differ from the sender's copy, so both
 * sides must decode to the same key names.
 */
package com.app.tool.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityWordBoardShowBinding;
import com.gyf.immersionbar.ImmersionBar;

public class WordBoardShowActivity extends BaseActivity<ActivityWordBoardShowBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.txt.setText(this.getIntent().getStringExtra(stringDecrypt("", 16)));
        // The default colour applies only when the extra is absent, not when it holds a
        // transparent or other value.
        binding.txt.setTextColor(this.getIntent().getIntExtra(stringDecrypt("", 16), Color.WHITE));
        // The int size goes to setTextSize, which interprets it in scaled pixels, so the default
        // 120 means 120 sp.
        binding.txt.setTextSize(this.getIntent().getIntExtra(stringDecrypt("", 16), 120));
        binding.txt.setBackgroundColor(this.getIntent().getIntExtra(stringDecrypt("", 16), Color.BLACK));
    }

    /**
     * Same pair-to-byte and chained XOR scheme as WordBoardActivity's copy, but with k = key ^
     * 0x21 and a first byte XORed with 0x42. For key 16, k = 0x10 ^ 0x21 = 0x31.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        try {
            int length = encryptedText.length() / 2;
            char[] data = encryptedText.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(data[index]) << 4;
                int low = "".indexOf(data[index + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte k = (byte) (key ^ 0x21);
            byte[] result = new byte[length];

            byte chain = (byte) (bytes[0] ^ 0x42);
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
