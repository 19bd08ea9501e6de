/*
 * Shows a screen where the user types a URL and, on the keyboard's search action, fetches it with
 * OkHttpUtils and puts the raw response text into a text view. initActivity sets up everything:
 * the bar styling, the toolbar, a watcher that clears the input error, and the editor action
 * listener that runs the request. stringDecrypt supplies each visible label and error message,
 * always with key 40. The loading dialog opened before the request is dismissed in both request
 * callbacks.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityWebCodeBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // uiMode is compared whole against 33, which is night-yes (0x20) combined with normal type
        // (0x01); any other value, including night mode on another UI type, gets dark status-bar
        // text and navigation icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 40));
        binding.ctl.setSubtitle(stringDecrypt("", 40));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(view));
        Utils.setBottomViewPadding(binding.linear,10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Runs on every edit, so an error shown by the empty-input branch disappears as
                // soon as the user types again.
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        binding.textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
                        Utils.LoadingDialog(context);
                        GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
                        // The text becomes the request URL exactly as typed, with no scheme added.
                        requestBuilder.url = String.valueOf(binding.textInputEditText.getText());
                        requestBuilder
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        Utils.loadDialog.dismiss();
                                        // Animates the layout change caused by setting the new,
                                        // possibly long, response text.
                                        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
                                        binding.text.setText(response);
                                    }
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure only the dialog goes away; the previous
                                        // response text stays on screen.
                                        Utils.loadDialog.dismiss();
                                    }
                                });
                    }
                    else {
                        binding.textInputLayout.setErrorEnabled(true);
                        binding.textInputLayout.setError(stringDecrypt("", 40));
                    }
                    return true;
                }
                return false;
            }
        });
    }
    private void handleBackClick(View view) {
        onBackPressed();
    }
    /**
     * Hex-decodes str at two characters per byte, where an odd trailing character is dropped by
     * the integer division. It then undoes a chained XOR: the first byte is XORed with 22, and
     * each later byte with the already-decoded byte before it and the key. With keyLength 40 the
     * key is 40 ^ 75 = 99. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String str, int keyLength) {
        try {
            // Convert hex string to byte array
            int length = str.length() / 2;
            byte[] bytedata = new byte[length];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < length; i++) {
                bytedata[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }

            // Decrypt the data
            byte key = (byte) (keyLength ^ 75);
            bytedata[0] = (byte) (bytedata[0] ^ 22);
            for (int i = 1; i < length; i++) {
                // bytedata[i - 1] was rewritten in the previous iteration, so each byte depends on
                // the decoded byte before it, not on the raw input.
                bytedata[i] = (byte) (bytedata[i] ^ bytedata[i - 1] ^ key);
            }

            // Convert the byte array to a String and return it
            return new String(bytedata, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
