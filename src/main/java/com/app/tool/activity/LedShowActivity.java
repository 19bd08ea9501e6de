/*
 * Shows the composed text full screen with the system bars hidden, applying the content, colours,
 * size and speed carried by the launching intent to binding.mv.
 */
package com.app.tool.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLedShowBinding;
import com.gyf.immersionbar.ImmersionBar;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // A missing extra falls back to white text, size 120, speed 12 and a black background;
        // missing content gives null, which is what getStringExtra returns.
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("", 94)));
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("", 94), Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("", 94), 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("", 94), 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 94), Color.BLACK));
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String s, int key) {
        // For key 94 the mask is 94 ^ 0x38 = 102, and the first byte is XORed with 0x60.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x38);
            byte previous = (byte) (bytes[0] ^ 0x60);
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
