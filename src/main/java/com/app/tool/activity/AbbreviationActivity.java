/*
 * Runs a screen where the user types text and, on one editor action, sends it as a form POST whose
 * reply goes to AbbreviationCallback. initActivity sets up the status and navigation bars, the
 * toolbar, the title, subtitle and the list, then adds two listeners: typing clears any input
 * error, and the editor action flags empty input, skips the request while a VPN is active, or
 * shows a loading dialog and sends the request. Labels, the URL and the parameter name all come
 * from stringDecrypt. Public static accessors that take the instance let other classes reach the
 * private map, listmap and goBack.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAbbreviationBinding;
import com.app.media.fragment.ActivityLaunchClickListener;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {

    /**
     * This class never fills or reads map or listmap itself; they are reached only through the
     * static accessors at the end.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {

        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 76));
        binding.ctl.setSubtitle(stringDecrypt("", 76));

        binding.toolbar.setNavigationOnClickListener(
                new ActivityLaunchClickListener(2, this));

        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputEditText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An error set after an empty submit is cleared on the next keystroke.
                        binding.textInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });

        binding.textInputEditText.setOnEditorActionListener(
                (v, actionId, event) -> {
                    // Only this action id is handled; returning false for any other lets the
                    // default editor handling run.
                    if (actionId == 3) {
                        if (!TextUtils.isEmpty(
                                String.valueOf(
                                        binding.textInputEditText.getText()))) {
                            // No request is sent while a VPN is active
                            if (Utils.isVPNConnected(context)) {
                                return true;
                            }
                            Utils.LoadingDialog(context);
                            final PostFormBuilder photo = new PostFormBuilder();
                            photo.url = stringDecrypt("", 76);
                            photo.addParams(
                                    stringDecrypt("", 76),
                                    String.valueOf(binding.textInputEditText.getText()));
                            // The reply goes to AbbreviationCallback, which is given this
                            // activity.
                            photo.build()
                                    .execute(new AbbreviationCallback(this));
                        } else {
                            binding.textInputLayout.setErrorEnabled(true);
                            binding.textInputLayout.setError(stringDecrypt("", 76));
                        }
                        // The action is consumed both when the request is sent and when the
                        // empty-input error is shown.
                        return true;
                    } else {
                        return false;
                    }
                });
    }

    private void goBack(View v) {
        onBackPressed();
    }

    // Decodes a hex string and undoes a chained XOR over its bytes
    public static String stringDecrypt(String str, int key) {
        try {
            // Each pair of characters forms one byte, with the first giving the high four bits; an
            // odd trailing character is dropped.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baKeyword = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                baKeyword[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 76 the mask is 76 ^ 40 = 100.
            byte mask = (byte) (key ^ 0x28);
            // An input shorter than two characters leaves the array empty, so this index throws
            // and the catch block handles it.
            byte last = (byte) (baKeyword[0] ^ 0x11);
            baKeyword[0] = last;
            for (int i = 1; i < len; i++) {
                // Each output byte is XORed with the previous output and the mask, so one wrong
                // byte corrupts every later one.
                last = (byte) (last ^ baKeyword[i] ^ mask);
                baKeyword[i] = last;
            }
            return new String(baKeyword, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList getListmap(AbbreviationActivity $this) {
        return $this.listmap;
    }

    /**
     * Forwards to the private goBack, which calls onBackPressed.
     */
    public static void navigateBack(AbbreviationActivity $this, View _param1) {
        $this.goBack(_param1);
    }

    public static void setMap(AbbreviationActivity $this, HashMap value) {
        $this.map = value;
    }

    public static HashMap getMap(AbbreviationActivity $this) {
        return $this.map;
    }
}
