/*
 * Screen that sends the entered text as part of a GET request URL and shows the raw response body
 * in a text view, with buttons to clear both fields and copy the result. initActivity styles the
 * bars and wires the toolbar and the three buttons. queryIdCard opens the shared Utils.loadDialog
 * before executing, and each callback dismisses it. Every visible string and the request URL come
 * from stringDecrypt with num 39.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityIdCardBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

public class IdCardActivity extends BaseActivity<ActivityIdCardBinding> {
 
    @Override
    public void initActivity(Bundle savedInstanceState) {
    // Makes the bars transparent and pads the toolbar so it sits below the status bar.
    ImmersionBar selection = ImmersionBar.with(this);
    selection.transparentBar();
    selection.titleBar(binding.toolbar);
    android.content.res.Configuration configuration = getResources().getConfiguration();
    // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so dark status and navigation
    // icons are used in every uiMode except exactly that combination.
    selection.statusBarDarkFont(configuration.uiMode != 33);
    selection.navigationBarDarkIcon(configuration.uiMode != 33);
    selection.init();
    this.setSupportActionBar(this.binding.toolbar);
    this.binding.ctl.setTitle(stringDecrypt("", 39));
    this.binding.ctl.setSubtitle(stringDecrypt("", 39));
    this.binding.toolbar.setNavigationOnClickListener(this::goBack);
    Utils.setBottomViewPadding(this.binding.linear, 10);
    this.binding.button1.setOnClickListener(this::clearInput);
    this.binding.button2.setOnClickListener(this::queryIdCard);
    this.binding.copy.setOnClickListener(this::copyResult);
    }
    void queryIdCard(View __view) {
    // Empty input only shows a toast; no request is made.
    if (TextUtils.isEmpty(this.binding.textInputEditText.getText())) {
    Toast.makeText(this.context, stringDecrypt("", 39), Toast.LENGTH_SHORT).show();
} else {
    Utils.LoadingDialog(this.context);
    // Tagging with the context ties the request to this screen in OkHttpUtils.
    GetBuilder request = com.zhy.http.okhttp.OkHttpUtils.get().tag(this.context);
    // The typed text is appended directly after the decoded base URL.
    request.url = stringDecrypt("", 39) + this.binding.textInputEditText.getText();
    request.build().execute(new StringCallback() {
    @Override
    public void onError(Call call, Exception e, int id) {
    Utils.loadDialog.dismiss();
    // On failure the exception text goes to a copyable dialog and the result view keeps its old
    // text.
    Utils.CopyDialog(IdCardActivity.this.context, "", e.toString());
}
    @Override
    public void onResponse(String response, int id) {
    Utils.loadDialog.dismiss();
    // The response is shown as plain text, unparsed; the transition animates the size change.
    androidx.transition.TransitionManager.beginDelayedTransition(IdCardActivity.this.binding.getRoot());
    IdCardActivity.this.binding.textview.setText(response);
}
});
}
}
    public void clearInput(View __view) {
    androidx.transition.TransitionManager.beginDelayedTransition(this.binding.getRoot());
    this.binding.textInputEditText.setText("");
    this.binding.textview.setText("");
}
    private void goBack(View __view) {
    onBackPressed();
}
    void copyResult(View __view) {
    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 39));
    // Copies whatever the result view holds, which is empty before any response or after
    // clearInput.
    ClipData clip = ClipData.newPlainText(stringDecrypt("", 39), binding.textview.getText().toString());
    clipboard.setPrimaryClip(clip);
    Toast.makeText(context, stringDecrypt("", 39), Toast.LENGTH_SHORT).show();
}
 // Decodes a hex string and reverses the chained XOR applied to its bytes
 public static String stringDecrypt(String encrypted, int num) {
    try {
    char[] encryptedChars = encrypted.toCharArray();
    // Two characters make one byte; a trailing odd character is dropped by the integer division.
    byte[] binaryData = new byte[encryptedChars.length / 2];
    for (int i =  0; i < binaryData.length; i++) {
    // A character's position in the alphabet string is its 4-bit value, high nibble first.
    int high = "".indexOf(encryptedChars[2 * i]);
    int low = "".indexOf(encryptedChars[2 * i + 1]);
    binaryData[i] = (byte) ((high << 4) | low);
}
    // For num 39 the key is 0x1B ^ 0x27 = 0x3C.
    byte key = (byte) (0x1B ^ num);
    binaryData[0] ^= 'a';
    for (int i =  1; i < binaryData.length; ++i) {
    // binaryData[i - 1] is already decoded here, so each byte is unmasked by the previous plain
    // byte and the key: with previous 0x41 and stored 0x5E, 0x5E ^ 0x41 ^ 0x3C = 0x23.
    binaryData[i] ^= binaryData[i - 1] ^ key;
}
    // Any failure, such as an unknown charset name or a bad index, is logged and gives an empty
    // string.
    return new String(binaryData, "");
} catch (Exception e) {
    e.printStackTrace();
    return "";
}
}
}
