/*
 * Sets up a collapsing-toolbar screen that lists heroes and fetches that list over HTTP.
 * initActivity styles the status and navigation bars, sets the titles and the RecyclerView, and
 * then, only when no VPN is connected, shows a loading dialog and sends a GET request whose result
 * QueryResultCallback puts into binding.rv. Back navigation goes through navigateBack.
 * ItemListener is the click contract that QueryResultCallback implements.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivitySgameQueryBinding;
import com.app.utility.tool.Utils;
import com.app.music.activity.ActivityClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameInfoActivity extends BaseActivity<ActivitySgameQueryBinding> {

    private String[] skin_name;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark bar icons unless the night UI mode is active
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 86));
        binding.ctl.setSubtitle(stringDecrypt("", 86));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(18, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        // A large cache keeps almost every row's view alive instead of rebinding it while
        // scrolling.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));

        // With a VPN active, no request is sent and no dialog is shown, so the list stays empty.
        if (!Utils.isVPNConnected(this)) {
            Utils.LoadingDialog(context);
            // The request is tagged with the context, which lets it be found by that tag.
            GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The URL is assigned straight to the builder's field instead of going through a
            // setter.
            request.url = stringDecrypt("", 86);
            request.build().execute(new QueryResultCallback(this));
        }
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String hexStr, int key) {
        try {
            int len = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(hexChars[idx]) << 4;
                int low = "".indexOf(hexChars[idx + 1]);
                bytes[i] = (byte) (high | low);
            }
            // The constants differ from those in QueryResultCallback's copy, so a string encoded
            // for one decoder does not decode with the other.
            byte k = (byte) (key ^ 0x50);
            byte b = (byte) (bytes[0] ^ 0x28);
            bytes[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) (b ^ bytes[i] ^ k);
                bytes[i] = b;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A static entry point that lets an outside dispatcher trigger the private navigateBack.
     */
    public static void onNavigationClick(SgameInfoActivity activity, View v) {
        activity.navigateBack(v);
    }

    /** Click on one hero of the list (used by ItemResultCallback). */
    public interface ItemListener {
        void onItemClick(View view, HashMap map, int position);
    }
}
