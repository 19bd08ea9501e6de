/*
 * Generates a chosen count of random integers between a minimum and a maximum typed into two
 * fields and shows them in a two-column staggered grid. The count comes from a slider whose label
 * is shown as a whole number, and each text watcher clears its field's error as soon as the user
 * types. generate validates the fields, fills listmap with one single-entry map per number and
 * hands the list to an AbbreviationAdapter whose item clicks copy that number to the clipboard.
 * clearInput empties both fields and the list and swaps in an IptvAdapter over the empty list.
 */
package com.app.tool.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityRandomBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.AbbreviationAdapter;
import com.app.xx1rjk33.tool.adapter.IptvAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/** 获取随机数字、可设置大小、数量 */
public class RandomActivity extends BaseActivity<ActivityRandomBinding> {
  /**
   * Reassigned to a new map for every generated number, so each list entry keeps its own map.
   */
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * Backs the grid adapter; it is cleared by clearInput and once the inputs pass validation in
   * generate.
   */
  private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentBar();
    immersionBar.titleBar(binding.toolbar);
    // Dark status-bar text and navigation icons are used unless uiMode is exactly 33, which is
    // UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01).
    immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("", 125));
    binding.ctl.setSubtitle(stringDecrypt("", 125));
    binding.toolbar.setNavigationOnClickListener(this::goBack);
    Utils.setBottomViewPadding(binding.linear, 10);
    // A cache of 9999 item views keeps views of a generated list cached rather than recycled as
    // the grid scrolls.
    binding.rv.setItemViewCacheSize(9999);
    binding.seekbar1.setLabelFormatter(RandomActivity::formatSeek);
    binding.textInputEditText1.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing in the field removes the error that generate set on its layout.
            binding.textInputLayout1.setErrorEnabled(false);
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
    binding.textInputEditText2.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            binding.textInputLayout2.setErrorEnabled(false);
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
    binding.button1.setOnClickListener(this::clearInput);
    binding.button2.setOnClickListener(this::generate);
  }

  void clearInput(View v) {
    androidx.transition.TransitionManager.beginDelayedTransition(binding.getRoot());
    binding.textInputEditText1.setText("");
    binding.textInputEditText2.setText("");
    listmap.clear();
    // A fresh IptvAdapter over the now-empty list blanks the grid.
    binding.rv.setAdapter(new IptvAdapter(listmap));
  }

  private void goBack(View v) {
    onBackPressed();
  }

  private static String formatSeek(float value) {
    return String.valueOf((int) value);
  }

  private void copyItem(View view, View v, HashMap _data, int _position) {
    ClipboardManager clipboard =
        (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 125));
    ClipData clip =
        ClipData.newPlainText(
            stringDecrypt("", 125), (CharSequence) _data.get(stringDecrypt("", 125)));
    clipboard.setPrimaryClip(clip);
    Toast.makeText(context, stringDecrypt("", 125), Toast.LENGTH_SHORT).show();
  }

  void generate(View view) {
    // Checks run in order: empty minimum, empty maximum, then minimum above maximum, and only the
    // first failing check sets an error. The comparison parses both fields as doubles, so a
    // minimum of 7 and maximum of 3 puts the error on the maximum field.
    if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
      binding.textInputLayout1.setError(stringDecrypt("", 125));
      binding.textInputLayout1.setErrorEnabled(true);
    } else if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
      binding.textInputLayout2.setError(stringDecrypt("", 125));
      binding.textInputLayout2.setErrorEnabled(true);
    } else {
      if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText()))
          > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
        binding.textInputLayout2.setError(stringDecrypt("", 125));
        binding.textInputLayout2.setErrorEnabled(true);
      } else {
        try {
          map.clear();
          listmap.clear();
          // The slider value is truncated to a count; a value of 0 gives an empty array and an
          // empty grid.
          int length = (int) binding.seekbar1.getValue();
          String[] randomNumbers = new String[length];
          for (int i = 0; i < (int) binding.seekbar1.getValue(); i++) {
            // Both bounds are re-read on every pass; a decimal entry such as 2.5 passes the double
            // comparison above but makes Integer.parseInt throw, and the catch below then leaves
            // listmap already cleared.
            int maximum = Integer.parseInt(String.valueOf(binding.textInputEditText2.getText()));
            int minimum = Integer.parseInt(String.valueOf(binding.textInputEditText1.getText()));
            // Uniform value in [minimum, maximum]; long arithmetic avoids int overflow.
            long range = (long) maximum - minimum + 1;
            // For minimum 3 and maximum 7, range is 5, nextDouble() * 5 lies in [0, 5), the cast
            // gives 0 to 4, and the result is 3 to 7.
            randomNumbers[i] = String.valueOf(minimum + (long) (new Random().nextDouble() * range));
          }
          for (int i = 0; i < length; i++) {
            String randomStringNumbers = randomNumbers[i];
            // A new map per number keeps earlier list entries from being overwritten by later
            // ones.
            map = new HashMap<>();
            map.put(stringDecrypt("", 125), randomStringNumbers);
            listmap.add(map);
          }
          TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
          binding.rv.setVisibility(View.VISIBLE);
          binding.rv.setLayoutManager(
              new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
          AbbreviationAdapter adapter = new AbbreviationAdapter(listmap);
          adapter.setOnItemClickListener(
              (itemView, data, position) -> copyItem(view, itemView, data, position));
          binding.rv.setAdapter(adapter);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    }
  }

  // Decodes an encoded string constant.
  public static String stringDecrypt(String string, int cc) {
    try {
      // Each pair of characters gives one byte: the first character's position in the lookup
      // string is the high nibble and the second's the low nibble; an odd trailing character is
      // ignored.
      int byteLength = string.length() / 2;
      char[] b = string.toCharArray();
      byte[] s = new byte[byteLength];
      for (int i = 0; i < byteLength; i++) {
        int k = i * 2;
        s[i] = (byte) (("".indexOf(b[k]) << 4) | "".indexOf(b[k + 1]));
      }
      // The key is cc XOR 0x1a, so the cc of 125 (0x7d) used here gives key 0x67.
      byte key = (byte) (cc ^ 0x1a);
      byte last = (byte) (s[0] ^ 0x64);
      s[0] = last;
      for (int i = 1; i < byteLength; i++) {
        // Each later byte is XORed with the previous decoded byte and the key, so decoding runs
        // front to back.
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
