/*
 * Takes a URL typed into the text field, fetches it with an HTTP GET when the keyboard's search
 * action fires, and cuts two pieces out of the response text with Utils.JieQu, loading their
 * concatenation into the WebView. The WebView keeps every later navigation inside itself, and when
 * a page starts a download the listener shows that URL in the text view rather than downloading
 * it. The copy button then puts the shown text on the clipboard. The loading dialog shown before
 * the request is dismissed in the error callback or in the download listener, so it stays up
 * across both the request and the page load.
 */
package com.app.tool.activity;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLanzouUrlBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.zhy.http.okhttp.builder.GetBuilder;

public class LanzouUrlActivity extends BaseActivity<ActivityLanzouUrlBinding> {


    @Override
    public void initActivity(Bundle savedInstanceState) {

        // Transparent bars with the toolbar padded below the status bar, and dark icons unless
        // uiMode is 33; init() applies the chained settings, so it has to come after them.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // The navigation click listener is attached after setSupportActionBar, because installing
        // the toolbar as action bar can replace a listener set earlier.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 89));
        binding.ctl.setSubtitle(stringDecrypt("", 89));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the empty-input error set by the search action.
                binding.textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the search action is consumed (returns true); any other action returns false so the
        // default handling still runs.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // The request is sent only when no VPN is connected; otherwise the action is
                    // consumed and nothing is shown.
                    if (!Utils.isVPNConnected(context)) {
                        Utils.LoadingDialog(context);
                        GetBuilder requestBuilder = com.zhy.http.okhttp.OkHttpUtils.get().tag(context);
                        // The request URL is the typed text with one substring replaced by
                        // another, and the header value is the WebView's default user agent, so
                        // the server sees the same agent string the WebView uses afterwards.
                        requestBuilder.url = String.valueOf(binding.textInputEditText.getText()).replace(stringDecrypt("", 89), stringDecrypt("", 89));
                        requestBuilder.addHeader(stringDecrypt("", 89), WebSettings.getDefaultUserAgent(context));
                        requestBuilder.build().execute(new StringCallback() {
                                    // Decodes an obfuscated string constant
                                    public static String stringDecrypt(String s, int key) {
                                        // Calls to stringDecrypt inside this callback resolve to
                                        // this nested version, whose constants differ from the
                                        // activity's method, so the same key gives a different
                                        // result here.
                                        try {
                                            // Two input characters make one byte; an odd trailing
                                            // character is dropped by the integer division.
                                            int length = s.length() / 2;
                                            char[] chars = s.toCharArray();
                                            byte[] bytes = new byte[length];
                                            for (int index = 0; index < length; index++) {
                                                int pos = index * 2;
                                                // The first character's position in the alphabet is
                                                // the high nibble and the second's the low one, e.g.
                                                // positions 3 and 10 give (3<<4)|10 = 58.
                                                int high = "".indexOf(chars[pos]) << 4;
                                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                            }
                                            // For key 120 the mask is 120 ^ 0x4f = 55; each later
                                            // byte is XORed with the previous decoded byte and
                                            // this mask, so every output depends on all bytes
                                            // before it.
                                            byte mask = (byte) (key ^ 0x4f);
                                            byte previous = (byte) (bytes[0] ^ 0x40);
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

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed request only closes the dialog; no message is
                                        // shown.
                                        Utils.loadDialog.dismiss();
                                    }


                                    @SuppressLint("")
                                            @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            // Both cut pieces are joined into a single URL. Any
                                            // exception is swallowed and the dialog stays up,
                                            // because only the download listener dismisses it on
                                            // success.
                                            binding.webview.loadUrl(
                                                    Utils.JieQu(context, response, stringDecrypt("", 120), stringDecrypt("", 120)) + Utils.JieQu(context, response, stringDecrypt("", 120), stringDecrypt("", 120))
                                            );


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });
                    }
                } else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 89));
                }
                return true;
            }
            return false;
        });
        // Dismissing is wrapped so that a failure there cannot keep the download URL from being
        // shown.
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Utils.loadDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The transition has to begin before the text changes so that the layout change is
            // animated.
            androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
            binding.textview.setText(url);
        });
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当webview需要载入新的url时，会回调该方法，返回值表示是否拦截这次url加载请求，
                // true表示拦截，false表示不拦截
                view.loadUrl(url);
                // Redirects stay inside this WebView, so a final download URL reaches the download
                // listener instead of another app.
                return true;
            }

        });
        binding.copy.setOnClickListener(this::onClick);
    }

    /**
     * Copies whatever the text view currently shows, which is empty until a download URL has
     * arrived, and confirms with a toast.
     */
    void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 89));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 89), String.valueOf(binding.textview.getText()));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
        }


    // Decodes an obfuscated string constant
    public static String stringDecrypt(String s, int key) {
        // For key 89 the mask is 89 ^ 0x2a = 115 and the first byte is XORed with 1; apart from
        // these constants the steps match the callback's version.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x2a);
            byte previous = (byte) (bytes[0] ^ 1);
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
