/*
 * Screen that fetches a list over HTTP and shows it in a RecyclerView. initActivity makes the bars
 * transparent around the toolbar, sets the collapsing toolbar titles and wires the back arrow.
 * When no VPN is detected, it opens the shared loading dialog and starts a GET request. The reply
 * goes to SkinListCallback, which reads this activity's binding and context to fill the list and
 * open later dialogs.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySgameQueryBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.builder.GetBuilder;

public class SgameQueryActivity extends BaseActivity<ActivitySgameQueryBinding> {
    private String[] skin_name;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The ImmersionBar settings below only take effect when init() is called at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        // titleBar pads the toolbar so it sits below the now transparent status bar.
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is night mode on a normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 18));
        binding.ctl.setSubtitle(stringDecrypt("", 18));
        binding.toolbar.setNavigationOnClickListener(view -> navigateBack(view));
        Utils.setBottomViewPadding(binding.rv , 10);
        // A cache this large keeps nearly every row bound instead of rebinding rows during
        // scrolling.
        binding.rv.setItemViewCacheSize(999);

        // With a VPN active, no request is sent, so no loading dialog appears and the list stays
        // empty.
        if (!Utils.isVPNConnected(this)) {
            Utils.LoadingDialog(context);
            // Tagging the request with the context lets OkHttpUtils find or cancel it by that tag.
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = stringDecrypt("", 18);
            // The callback receives this activity so it can fill binding.rv and use context once
            // the reply arrives.
            requestBuilder.build().execute(new SkinListCallback(this));
        }
    }

    void navigateBack(View view) {
        onBackPressed();
    }

    // Decodes a hex string and undoes a rolling XOR over its bytes
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            byte[] data = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            // Same rolling XOR as the other classes, but with this class's own pair of constants
            // for the first byte and the mask.
            byte prev = (byte)(data[0] ^ 0x45);
            byte mask = (byte)(key ^ 0x15);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                byte orig = (byte)(data[i] ^ prev ^ mask);
                data[i] = orig;
                prev = orig;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Returns an empty string on any failure, so callers always get a non-null result.
            e.printStackTrace();
            return "";
        }
    }

}
