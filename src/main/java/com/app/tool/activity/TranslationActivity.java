/*
 * Screen that sends the entered text and two language codes as query parameters of a GET request
 * and shows one field of the JSON reply. The chosen languages are kept only as the indexes from
 * and to into two parallel arrays. The label, the picker, the swap and the request all read those
 * indexes. All handlers are method references wired once in initActivity. The request shows the
 * shared Utils loading dialog, which both response paths dismiss.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.databinding.ActivityTranslationBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import json.GsonHelper;
import okhttp3.Call;

/**
 * Translation: the text goes with the source and target language codes to a web translation API
 * (its address, like every string of the app, is a hidden constant); the translated text is shown
 * and can be copied. The languages are picked from a list; the arrow swaps them.
 */
public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    /** Language names and their codes (hidden constants), index-aligned. */
    private final String[] names = {Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54)};
    /**
     * codes must keep the same length and order as names, because from and to index both arrays.
     */
    private final String[] codes = {Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54), Utils.stringDecrypt("", 54)};
    /**
     * By default the first entry is the source and the second is the target.
     */
    int from = 0;
    int to = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals 33, the
        // night-mode flag combined with the normal UI type.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 54));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 54));
        binding.toolbar.setNavigationOnClickListener(this::onViewClick);
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.textInputLayout.setEndIconOnClickListener(this::onButtonClick);
        binding.language.setOnClickListener(this::onMenuClick);
        binding.swap.setOnClickListener(this::onActionClick);
        binding.button1.setOnClickListener(this::handleClick);
        binding.button2.setOnClickListener(this::onTranslateClick);
        binding.copy.setOnClickListener(this::onClick);
        // Draws the label once from the default indexes; every later change redraws it the same
        // way.
        showLanguages();
    }

    private void showLanguages() {
        // The label is the source name, a separator and the target name, read fresh from names on
        // each call.
        binding.language.setText(names[from] + Utils.stringDecrypt("", 54) + names[to]);
    }

    /** Back. */
    public void onViewClick(View view) {
        onBackPressed();
    }

    /** Pastes the clipboard into the input. */
    void onButtonClick(View view) {
        binding.textInputEditText.setText(Utils.paste(context));
    }

    /** Picks the target language. */
    void onMenuClick(View view) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(Utils.stringDecrypt("", 54))
                .setSingleChoiceItems(names, to, (d, which) -> {
                    to = which;
                    showLanguages();
                    d.dismiss();
                })
                .create();
        dialog.show();
    }

    /** Swaps source and target language. */
    void onActionClick(View view) {
        // A temporary is needed because both fields are overwritten; with from = 0 and to = 1 the
        // result is from = 1 and to = 0.
        int t = from;
        from = to;
        to = t;
        showLanguages();
    }

    /** Clears input and result. */
    void handleClick(View view) {
        // The transition begins before both texts are emptied so the change of layout height
        // animates.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    /** Sends the text to the translation API and shows the answer. */
    public void onTranslateClick(View view) {
        // An empty input only shows an error on the layout and sends nothing; the error is
        // switched off on the next non-empty attempt.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(Utils.stringDecrypt("", 54));
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        // While Utils reports a VPN connection the method returns silently, without a message and
        // before any loading dialog appears.
        if (Utils.isVPNConnected(context)) {
            return;
        }
        Utils.LoadingDialog(context);
        // Tagging the request with the context lets OkHttpUtils find, and cancel, this screen's
        // requests by that tag.
        GetBuilder request = OkHttpUtils.get().tag(context);
        request.url = Utils.stringDecrypt("", 54);
        // The parameters are the text as typed, then the source code and target code chosen by
        // from and to at the moment of the click.
        request.addParams(Utils.stringDecrypt("", 54), String.valueOf(binding.textInputEditText.getText()));
        request.addParams(Utils.stringDecrypt("", 54), codes[from]);
        request.addParams(Utils.stringDecrypt("", 54), codes[to]);
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
                // On a network failure the exception text itself is written where the translation
                // would go.
                binding.textview.setText(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // The reply is parsed as a JSON object into a map and one field is shown. A
                    // missing field shows the text null, because String.valueOf turns a null value
                    // into that text.
                    HashMap<String, Object> map = GsonHelper.getGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.getRoot());
                    binding.textview.setText(String.valueOf(map.get(Utils.stringDecrypt("", 54))));
                } catch (Exception e) {
                    // If the reply is not a JSON object, the raw response text is shown instead.
                    binding.textview.setText(response);
                }
            }
        });
    }

    /** Copies the result. */
    void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The current result text is copied as plain text, even when it is empty or an error
        // message.
        clipboard.setPrimaryClip(ClipData.newPlainText(Utils.stringDecrypt("", 54), binding.textview.getText().toString()));
        Toast.makeText(context, Utils.stringDecrypt("", 54), Toast.LENGTH_SHORT).show();
    }
}
