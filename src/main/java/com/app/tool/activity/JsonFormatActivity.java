/*
 * Re-indents pasted JSON-like text by scanning its characters rather than parsing it: outside
 * quoted strings, brackets, commas and colons get line breaks, indentation or a separator and
 * whitespace is dropped, while quoted text is copied unchanged. formatJson builds the text on a
 * new thread, keeping state in one-element arrays because the lambda may only capture effectively
 * final locals. It then hands the result to showFormatted on the UI thread, which dismisses the
 * loading dialog, strips matches of a decoded pattern and displays the text. Strings come from
 * stringDecrypt with num 100.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityJsonFormatBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Scanner;

public class JsonFormatActivity extends BaseActivity<ActivityJsonFormatBinding> {
 
    @Override
    public void initActivity(Bundle savedInstanceState) {
    ImmersionBar selection = ImmersionBar.with(this);
    selection.transparentBar();
    selection.titleBar(binding.toolbar);
    android.content.res.Configuration configuration = getResources().getConfiguration();
    // 33 is UI_MODE_TYPE_NORMAL plus UI_MODE_NIGHT_YES; every other mode gets dark icons.
    selection.statusBarDarkFont(configuration.uiMode != 33);
    selection.navigationBarDarkIcon(configuration.uiMode != 33);
    selection.init();
    this.setSupportActionBar(this.binding.toolbar);
    this.binding.ctl.setTitle(stringDecrypt("", 100));
    this.binding.ctl.setSubtitle(stringDecrypt("", 100));
    this.binding.toolbar.setNavigationOnClickListener(this::goBack);
    Utils.setBottomViewPadding(this.binding.linear, 10);
    this.binding.button1.setOnClickListener(this::clearInput);
    this.binding.button2.setOnClickListener(this::formatJson);
    this.binding.copy.setOnClickListener(this::copyOutput);
    }
    private void formatJson(View __view) {
    if (TextUtils.isEmpty(this.binding.textInputEditText.getText())) {
    // Empty input only shows a toast; no thread or dialog is started.
    Toast.makeText(this.context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
} else {
    try {
    char[] json = this.binding.textInputEditText.getText().toString().toCharArray();
    String newLine = java.lang.System.lineSeparator();
    // Arrays let the worker lambda change these values.
    boolean[] inQuote = {false};
    String result[] = {""};
    Utils.LoadingDialog(this.context);
    // Re-indents the text on a worker thread, then shows it on the UI thread
    new Thread(() -> {
    // Each tap makes a new thread, so prepare is called once per thread and does not throw.
    Looper.prepare();
    int indentLevel = 0;
    for (int i =  0; i < json.length; i++) {
    char ch = json[i];
    // Only a quote reached outside an escape toggles string state; escaped quotes are consumed by
    // the backslash branches.
    if (ch == '"') {
    inQuote[0] = !inQuote[0];
    result[0] += ch;
} else if (!inQuote[0]) {
    switch (ch) {
    case '{':
    case '[':
    // indentLevel is raised by 4 before it is put into the format pattern, so text after a first
    // '{' is indented by 4.
    result[0] += (ch + newLine + String.format(stringDecrypt("", 100) + (indentLevel += 4) + stringDecrypt("", 100), ""));
    break;
    case '}':
    case ']':
    // Lowering the level first lines the closing bracket up with its opener; at level 0 or below
    // no padding is added.
    indentLevel -= 4;
    result[0] += (newLine + (indentLevel > 0 ? String.format(stringDecrypt("", 100) + indentLevel + stringDecrypt("", 100), "") : "") + ch);
    break;
    case ',':
    // A comma starts a new line at the current level.
    result[0] += (ch + newLine + (indentLevel > 0 ? String.format(stringDecrypt("", 100) + indentLevel + stringDecrypt("", 100), "") : ""));
    break;
    case ':':
    result[0] += (ch + stringDecrypt("", 100));
    break;
    default:
    // Dropping whitespace outside strings discards the input's own indentation, so already
    // formatted input ends up the same as compact input.
    if (!Character.isWhitespace(ch)) {
    result[0] += ch;
    // A backslash outside quotes also copies the next character, skipping it in the switch.
    if (ch == '\\' && i + 1 < json.length) {
    result[0] += json[++i];
}
}
    break;
}
} else {
    result[0] += ch;
    // Inside strings the escaped character is copied too, so "a\"b" stays one literal and state
    // does not flip.
    if (ch == '\\' && i + 1 < json.length) {
    result[0] += json[++i];
}
}
}
    // View updates must run on the main thread; result is read there after the loop.
    runOnUiThread(() -> showFormatted(result));
    // nothing is posted to this thread: loop() returns at once and the thread ends
    Looper.myLooper().quitSafely();
    Looper.loop();
}).start();
} catch (Exception e) {
    e.printStackTrace();
}
}
}
    public void showFormatted(String[] result) {
    // Closes the dialog that formatJson opened before starting the thread.
    Utils.loadDialog.dismiss();
    StringBuilder builder = new StringBuilder();
    String inputStr = result[0];
    String patternStr = stringDecrypt("", 100);
    try {
    // Splitting on the pattern and joining the pieces removes each match of it from the text.
    Scanner scanner = new Scanner(inputStr).useDelimiter(patternStr);
    while (scanner.hasNext()) {
    builder.append(scanner.next());
}
    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
    binding.textview.setText(builder);
} catch (Exception e) {
    e.printStackTrace();
}
}
    void clearInput(View __view) {
    androidx.transition.TransitionManager.beginDelayedTransition(this.binding.getRoot());
    this.binding.textInputEditText.setText("");
    this.binding.textview.setText("");
}
    private void copyOutput(View __view) {
    // The system service name is decoded; the result is cast to ClipboardManager.
    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 100));
    // Copies the formatted output, not the input.
    ClipData clip = ClipData.newPlainText(stringDecrypt("", 100), binding.textview.getText().toString());
    clipboard.setPrimaryClip(clip);
    Toast.makeText(context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
}
    public void goBack(View __view) {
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
    // For num 100 the key is 0x54 ^ 0x64 = 0x30.
    byte key = (byte) (0x54 ^ num);
    // Only the first byte uses this fixed mask.
    binaryData[0] ^= 0x18;
    for (int i =  1; i < binaryData.length; ++i) {
    // Each byte needs the previous byte already decoded.
    binaryData[i] ^= binaryData[i - 1] ^ key;
}
    return new String(binaryData, "");
} catch (Exception e) {
    e.printStackTrace();
    return "";
}
}
}
