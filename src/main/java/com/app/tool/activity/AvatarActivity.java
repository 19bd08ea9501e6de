/*
 * Shows six avatar tabs: it styles the system bars and collapsing toolbar, builds six
 * AvatarFragment pages with six matching tab titles, and gives them to a ViewPager2 whose tabs a
 * TabLayoutMediator labels. Tab i shows title.get(i) over fragments.get(i), so the two lists must
 * keep the same length and order.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAvatarBinding;
import com.app.xx1rjk33.tool.fragment.AvatarFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {
  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentBar();
    immersionBar.titleBar(binding.toolbar);
    // Dark status-bar text unless uiMode is exactly 33, that is UI_MODE_NIGHT_YES (0x20) plus
    // UI_MODE_TYPE_NORMAL (0x01).
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("",1));
    binding.ctl.setSubtitle(stringDecrypt("",1));
    binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> title = new ArrayList<>();
    title.add(stringDecrypt("",1));
    title.add(stringDecrypt("",1));
    title.add(stringDecrypt("",1));
    title.add(stringDecrypt("",1));
    title.add(stringDecrypt("",1));
    title.add(stringDecrypt("",1));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    fragments.add(new AvatarFragment(stringDecrypt("",1)));
    ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this,fragments);
    binding.viewPager.setAdapter(viewPager2Adapter);
    // Keeps two pages on each side of the current one alive, so up to five of the six fragments
    // stay created.
    binding.viewPager.setOffscreenPageLimit(2);
    // The mediator calls setTabText for each position, which indexes title directly, so a fragment
    // with no matching title would throw IndexOutOfBoundsException.
    new TabLayoutMediator(binding.tab,binding.viewPager,(tab, position) -> setTabText(title, tab, position)).attach();
  }

  void goBack(View view) {
    onBackPressed();
  }
  static void setTabText(List<String> title, TabLayout.Tab tab, int position) {
    tab.setText(title.get(position));
  }

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String stringDecrypt(String encryptedData, int secretKey) {
    try {
      String s = encryptedData;
      // t masks every byte after the first; with secretKey 1, t is 1 ^ 64 = 65.
      int t =secretKey ^ 64;
      int n = s.length() / 2;
      byte[] decryptedBytes = new byte[n];
      char[] b = s.toCharArray();
      String hexString = "";
      // Each pair of characters becomes one byte: the first character's position in hexString
      // gives the high four bits and the second's the low four, so an odd trailing character is
      // ignored.
      for (int i = 0; i < n; i++) {
        int high = hexString.indexOf(b[i * 2]);
        int low = hexString.indexOf(b[i * 2 + 1]);
        decryptedBytes[i] = (byte) (high<<4|low);
      }
      decryptedBytes[0] = (byte) (decryptedBytes[0] ^ 4);
      // Each later byte is XORed with the already decoded previous byte and t, so decoding must
      // run left to right.
      for (int i = 1; i < n; i++) {
        decryptedBytes[i] = (byte) (decryptedBytes[i - 1] ^ decryptedBytes[i] ^ t);
      }
      String charset = "";
      String decryptedText = new String(decryptedBytes, charset);
      return decryptedText;
    } catch (Exception e) {
      // Any failure is logged and the fallback string below is returned instead of throwing.
      e.printStackTrace();
    }
    String charset = "";
    return charset;
  }
}
