/*
 * Shows the link entries held in FirstActivity.link as a list and opens the tapped one, either in
 * BrowserActivity or through an intent built from the entry's fields. initActivity styles the
 * system bars first, then fills binding.rv with a HomeToolsAdapter whose click handler reads each
 * entry through keys produced by stringDecrypt.
 */
package com.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.HomeToolsAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityLinkBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

public class UrlActivity extends BaseActivity<ActivityLinkBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // 33 = normal UI type with night mode on
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        try {
            // Starting the delayed transition before the adapter is attached lets AutoTransition
            // animate the list appearing.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new HomeToolsAdapter(FirstActivity.link);
            adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                // Entries whose field matches the fixed value open BrowserActivity with two fields
                // copied as extras; all others are parsed as a URI and started with a decoded
                // action.
                if (String.valueOf(item.get(stringDecrypt("", 82))).equals(stringDecrypt("", 82))) {
                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                    intent.putExtra(stringDecrypt("", 82), String.valueOf(item.get(stringDecrypt("", 82))));
                    intent.putExtra(stringDecrypt("", 82), String.valueOf(item.get(stringDecrypt("", 82))));
                    startActivity(intent);
                } else {
                    // If no installed app handles the URI, startActivity throws; this try keeps
                    // that from escaping the click handler.
                    try {
                        Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 82))));
                        Intent intent_game = new Intent();
                        intent_game.setAction(stringDecrypt("", 82));
                        intent_game.setData(uri);
                        startActivity(intent_game);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR
    public static String stringDecrypt(String data, int seed) {
        try {
            // Two characters make one byte, so an odd-length input drops its last character: 7
            // characters give 3 bytes.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 82 gives key 0x52 ^ 0x5f = 0x0d; each later byte is XORed with the byte decoded
            // just before it and this key, so decoding must run front to back.
            byte key = (byte) (seed ^ 0x5f);
            byte current = (byte) (bytes[0] ^ 0x16);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and the method returns an empty string, so callers never see
            // the exception.
            e.printStackTrace();
            return "";
        }
    }
}
