/*
 * Sends the text typed in the input field as a GET query and shows the raw response body in a text
 * view. One button clears the input and the result, one starts the search, and one copies the
 * shown result to the clipboard. All user-facing strings and the request URL prefix come from
 * stringDecrypt.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLrcSearchBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.zhy.http.okhttp.builder.GetBuilder;

public class LrcSearchActivity extends BaseActivity<ActivityLrcSearchBinding> {

    /**
     * beginDelayedTransition animates the layout change caused by emptying both views.
     */
    private void clearInput(View view) {

        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");

    }

    void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Empty input only shows a toast. Otherwise a dialog is shown through Utils and a request is
     * started. Both callbacks dismiss Utils.loadDialog before anything else, so the dialog closes
     * whether the request succeeds or fails.
     */
    private void runSearch(View view) {

        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
        } else {

            Utils.LoadingDialog(context);
            // Tagging the request with the context lets requests be looked up or cancelled by that
            // tag.
            GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
            // The typed text is appended to the decoded prefix exactly as entered.
            requestBuilder.url = stringDecrypt("", 36) + binding.textInputEditText.getText();
            requestBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
                    // The whole response body is shown as is, with the change animated.
                    binding.textview.setText(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Utils.loadDialog.dismiss();
                    // The exception text is passed to Utils.CopyDialog instead of being shown in
                    // the result view.
                    Utils.CopyDialog(context, "", e.toString());
                }
            });

        }

    }

    /**
     * Copies whatever the result view currently shows, including an empty string if nothing was
     * searched, then confirms with a toast.
     */
    void copyResult(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 36))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 36), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same scheme as in LengthActivity, but with different constants for the key and the first
     * byte, so strings encoded for one class do not decode with the other.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int size = str.length();

            //16进制字符表
            String Hex = "";

            int str_size = size / 2;
            byte[] bt = new byte[str_size];
            char[] c1 = str.toCharArray();
            int cc = 0;

            for (int i = 0; i < str_size; i++) {
                cc = Hex.indexOf(c1[i * 2]);
                cc = (cc << 4) | Hex.indexOf(c1[i * 2 + 1]);

                bt[i] = Byte.valueOf((byte) cc);
            }

            key = key ^ 46;

            bt[0] = (byte) (bt[0] ^ 89);

            for (int i = 1; i < str_size; i++) {
                bt[i] = (byte) (bt[i] ^ key ^ bt[i - 1]);
            }
            return new String(bt, "");
        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {


        // 沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        Utils.setBottomViewPadding(binding.linear, 10);

        // Wiring happens last, after the binding and toolbar are ready.
        binding.button1.setOnClickListener(this::clearInput);
        binding.button2.setOnClickListener(this::runSearch);
        binding.copy.setOnClickListener(this::copyResult);

    }
}
