/*
 * Encrypts or decrypts text with RC4 under a user-entered key through RC4Util and lets the result
 * be copied. Both handlers require the text field and the key field to be non-empty, showing a
 * toast for the first one that is empty, then write either the result or, on any exception, a
 * fallback string into the result view. The copy button puts whatever the result view holds onto
 * the clipboard.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRc4Binding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.utils.RC4Util;
import com.gyf.immersionbar.ImmersionBar;

/** 支持输入密钥，对字符串进行RC4加解密的工具 */
public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {
  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentBar();
    immersionBar.titleBar(binding.toolbar);
    immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("", 102));
    binding.ctl.setSubtitle(stringDecrypt("", 102));
    binding.toolbar.setNavigationOnClickListener(this::goBack);
    Utils.setBottomViewPadding(binding.linear, 10);
    // button1 runs decryption and button2 runs encryption.
    binding.button1.setOnClickListener(this::decryptText);
    binding.button2.setOnClickListener(this::encryptText);
    binding.copy.setOnClickListener(this::copyText);
  }

  private void encryptText(View view) {
    // The text field is checked before the key field, so at most one toast appears per click.
    if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
      Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
    } else {
      if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
        Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
      } else {
        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        try {
          // The text field is the plaintext, the second field the key, and the third argument is
          // the same decoded constant that decryptText passes.
          binding.textview.setText(
              RC4Util.encryRC4String(
                  String.valueOf(binding.textInputEditText.getText()),
                  String.valueOf(binding.textInputEditText2.getText()),
                  stringDecrypt("", 102)));
        } catch (Exception e) {
          // An exception replaces the result view's text with a fixed message, so stale output
          // from an earlier click does not remain.
          e.printStackTrace();
          binding.textview.setText(stringDecrypt("", 102));
        }
      }
    }
  }

  void decryptText(View view) {
    if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
      Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
    } else {
      if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
        Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
      } else {
        androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
        try {
          // Decryption reads the text field as the encrypted input, with the same key field and
          // third argument as encryption.
          binding.textview.setText(
              RC4Util.decryRC4(
                  String.valueOf(binding.textInputEditText.getText()),
                  String.valueOf(binding.textInputEditText2.getText()),
                  stringDecrypt("", 102)));
        } catch (Exception e) {
          e.printStackTrace();
          binding.textview.setText(stringDecrypt("", 102));
        }
      }
    }
  }

  public void goBack(View view) {
    onBackPressed();
  }

  private void copyText(View view) {
    ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 102));
    // 将文本内容放到系统剪贴板里。
    cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 102), binding.textview.getText().toString()));
    Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
  }

  // Decodes an encoded string constant.
  public static String stringDecrypt(String string, int cc) {
    try {
      int byteLength = string.length() / 2;
      char[] b = string.toCharArray();
      byte[] s = new byte[byteLength];
      for (int i = 0; i < byteLength; i++) {
        int k = i * 2;
        // Each pair of characters gives one byte: the first character's position in the lookup
        // string is the high nibble and the second's the low nibble.
        s[i] = (byte) (("".indexOf(b[k]) << 4) | "".indexOf(b[k + 1]));
      }
      // The key is cc XOR 0x3e, so the cc of 102 (0x66) used here gives key 0x58.
      byte key = (byte) (cc ^ 0x3e);
      byte last = (byte) (s[0] ^ 0xf);
      s[0] = last;
      for (int i = 1; i < byteLength; i++) {
        // Each later byte is XORed with the previous decoded byte and the key, chaining the bytes
        // from front to back.
        last = (byte) (last ^ s[i] ^ key);
        s[i] = last;
      }
      return new String(s, "");
    } catch (Exception e) {
      // Any failure, such as input too short for s[0] or an unsupported charset name, is printed
      // and yields an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
