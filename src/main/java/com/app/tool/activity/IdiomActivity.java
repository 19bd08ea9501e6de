/*
 * Screen that sends the entered text in a GET request with the device's default WebView user
 * agent, cuts a JSON object out of the response, and fills seven text views from its fields. Empty
 * input sets an inline error on the TextInputLayout, and the text watcher clears it at the next
 * edit. The request is sent only when Utils.isVPNConnected returns false; otherwise the tap does
 * nothing. Calls inside the callback resolve to the stringDecrypt declared there (num 77, its own
 * key), while the rest of the activity uses the outer one (num 114).
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityIdiomBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import com.zhy.http.okhttp.callback.StringCallback;

import json.GsonHelper;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

public class IdiomActivity extends BaseActivity<ActivityIdiomBinding> {
 
    @Override
    public void initActivity(Bundle savedInstanceState) {
    ImmersionBar selection = ImmersionBar.with(this);
    selection.transparentBar();
    selection.titleBar(binding.toolbar);
    android.content.res.Configuration configuration = getResources().getConfiguration();
    // 33 is UI_MODE_TYPE_NORMAL plus UI_MODE_NIGHT_YES; any other mode gets dark icons.
    selection.statusBarDarkFont(configuration.uiMode != 33);
    selection.navigationBarDarkIcon(configuration.uiMode != 33);
    selection.init();
    this.setSupportActionBar(this.binding.toolbar);
    this.binding.ctl.setTitle(stringDecrypt("", 114));
    this.binding.ctl.setSubtitle(stringDecrypt("", 114));
    this.binding.toolbar.setNavigationOnClickListener(this::goBack);
    Utils.setBottomViewPadding(this.binding.linear, 10);
    this.binding.textInputEditText.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Runs before every change, so the error vanishes at the first keystroke after a failed
    // submit.
    binding.textInputLayout.setErrorEnabled(false);
}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
}
    @Override
    public void afterTextChanged(Editable s) {
}
});
    this.binding.fab.setOnClickListener(this::queryIdiom);
    }
    void queryIdiom(View __view) {
    if (TextUtils.isEmpty(this.binding.textInputEditText.getText())) {
    this.binding.textInputLayout.setError(stringDecrypt("", 114));
    // Error display is switched on explicitly and stays until the watcher turns it off.
    this.binding.textInputLayout.setErrorEnabled(true);
} else if (!Utils.isVPNConnected(context)) {
    Utils.LoadingDialog(this.context);
    GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(this.context);
    request.url = stringDecrypt("", 114) + this.binding.textInputEditText.getText();
    // The header name is decoded; its value is the device's default WebView user agent.
    request.addHeader(stringDecrypt("", 114), WebSettings.getDefaultUserAgent(this.context));
    request.build().execute(new StringCallback() {
    // Decodes a hex string and reverses the chained XOR applied to its bytes
    public static String stringDecrypt(String encrypted, int num) {
    try {
    char[] encryptedChars = encrypted.toCharArray();
    byte[] binaryData = new byte[encryptedChars.length / 2];
    for (int i =  0; i < binaryData.length; i++) {
    int high = "".indexOf(encryptedChars[2 * i]);
    int low = "".indexOf(encryptedChars[2 * i + 1]);
    binaryData[i] = (byte) ((high << 4) | low);
}
    // For num 77 the key is 0x1A ^ 0x4D = 0x57.
    byte key = (byte) (0x1A ^ num);
    // Only the first byte uses this fixed mask; later bytes chain on their predecessor.
    binaryData[0] ^= 0x0F;
    for (int i =  1; i < binaryData.length; ++i) {
    // Uses the already-decoded previous byte, so bytes must be processed in order.
    binaryData[i] ^= binaryData[i - 1] ^ key;
}
    // Failures are logged and give an empty string instead of throwing.
    return new String(binaryData, "");
} catch (Exception e) {
    e.printStackTrace();
    return "";
}
}
    @Override
    public void onError(Call call, Exception e, int id) {
    // Failure only closes the dialog; no message is shown and the result layout keeps its earlier
    // state.
    Utils.loadDialog.dismiss();
}
    @Override
    public void onResponse(String response, int id) {
    Utils.loadDialog.dismiss();
    try {
    // Reveals the result layout before parsing, so it shows even when parsing then fails.
    TransitionManager.beginDelayedTransition(IdiomActivity.this.binding.getRoot(), new AutoTransition());
    (IdiomActivity.this.binding.layout).setVisibility(View.VISIBLE);
    // The Utils.JieQu result, with a decoded suffix appended, is the text handed to Gson.
    String parseString = Utils.JieQu(IdiomActivity.this.context, response, stringDecrypt("", 77), stringDecrypt("", 77)).concat(stringDecrypt("", 77));
    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap<String,
    // Object>.
    java.lang.reflect.Type data = new com.google.gson.reflect.TypeToken<HashMap<String, Object>>(){}.getType();
    // Values are plain Objects, so Gson turns JSON numbers into Double (2 shows as "2.0"); a
    // missing key makes String.valueOf show "null".
    HashMap<String, Object> map = (HashMap<String, Object>) GsonHelper.getGson().fromJson(parseString, data);
    (IdiomActivity.this.binding.textview1).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview2).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview3).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview4).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview5).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview6).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
    (IdiomActivity.this.binding.textview7).setText(String.valueOf(map.get(stringDecrypt("", 77))).trim());
} catch (com.google.gson.JsonParseException e) {
    // Only JsonParseException is caught; the views filled before the failure keep their new text.
    e.printStackTrace();
}
}
});
}
}
    void goBack(View __view) {
    onBackPressed();
}
 // Decodes a hex string and reverses the chained XOR applied to its bytes
 public static String stringDecrypt(String encrypted, int num) {
    try {
    char[] encryptedChars = encrypted.toCharArray();
    byte[] binaryData = new byte[encryptedChars.length / 2];
    for (int i =  0; i < binaryData.length; i++) {
    int high = "".indexOf(encryptedChars[2 * i]);
    int low = "".indexOf(encryptedChars[2 * i + 1]);
    binaryData[i] = (byte) ((high << 4) | low);
}
    // For num 114 the key is 0x42 ^ 0x72 = 0x30.
    byte key = (byte) (0x42 ^ num);
    // The first byte is XORed only with ',' (0x2C).
    binaryData[0] ^= ',';
    for (int i =  1; i < binaryData.length; ++i) {
    binaryData[i] ^= binaryData[i - 1] ^ key;
}
    return new String(binaryData, "");
} catch (Exception e) {
    e.printStackTrace();
    return "";
}
}
}
