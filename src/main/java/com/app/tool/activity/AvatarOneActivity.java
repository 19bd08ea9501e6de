/*
 * Sets up an avatar screen with a transparent status bar over the toolbar, a title and subtitle
 * produced by stringDecrypt, back navigation and the list's padding and view cache. Unless a VPN
 * is active, it then shows a loading dialog and sends a GET request whose result goes to
 * AvatarOneCallback. The static accessors let other classes read or replace the activity's map and
 * listmap.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAvatarOneBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.builder.GetBuilder;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        // Pads the toolbar by the status bar height so it is not drawn under the transparent bar.
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is a normal UI in night mode; dark bar fonts are used otherwise
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // Applies the bar settings configured above, so it must come after them.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0));
        binding.ctl.setSubtitle(stringDecrypt("", 0));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 999 item views cached, so scrolling back reuses them instead of rebinding.
        binding.rv.setItemViewCacheSize(999);

        // The avatar list is only requested when no VPN is active
        if (!Utils.isVPNConnected(this)) {
            Utils.LoadingDialog(context);
            // The request is tagged with the context, so it can be found later by that tag.
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            requestBuilder.url = stringDecrypt("", 0);
            requestBuilder.build().execute(new AvatarOneCallback(this));
        }
    }

    void goBack(View v) {
        onBackPressed();
    }

    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String string, int anInt) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            // Here k indexes output bytes and i steps over character pairs, so each pair becomes
            // one byte; nibble indices 3 and 10 give 3<<4|10 = 58.
            for (int k = 0, i = 0; k < length; k++, i += 2) {
                int high = "".indexOf(chars[i]) << 4 | "".indexOf(chars[i + 1]);
                bytes[k] = (byte) high;
            }

            byte secret = (byte) (anInt ^ 0x35);
            byte last = (byte) (bytes[0] ^ 0x4b);
            bytes[0] = last;

            for (int j = 1; j < length; j++) {
                // Each byte is XORed with the previous decoded byte and the key, so an error in
                // one byte carries into every later byte.
                last = (byte) (last ^ bytes[j] ^ secret);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Input shorter than two characters leaves bytes empty, so bytes[0] throws and the
            // method returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

    public static HashMap getMap(AvatarOneActivity activity) {
        // Returns the field itself rather than a copy, so changes made by the caller show up in
        // the activity.
        return activity.map;
    }

    public static void setMap(AvatarOneActivity activity, HashMap map) {
        activity.map = map;
    }

    public static void setListmap(AvatarOneActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static ArrayList getListmap(AvatarOneActivity activity) {
        return activity.listmap;
    }
}
