/*
 * Hosts three search result pages in a tabbed pager and sends one typed query to all of them at
 * once. initActivity styles the system bars, builds the three fragments with matching tab titles,
 * links the tabs to the pager, and wires the floating button to onSearchClick. The fragment fields
 * and the fragments list hold the same instances, so the refresh calls reach the pages the adapter
 * shows. An empty query raises an error on the input layout, and the text watcher clears it on the
 * next edit.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityDiskSearchBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.fragment.PanFourFragment;
import com.app.xx1rjk33.tool.fragment.PanThreeFragment;
import com.app.xx1rjk33.tool.fragment.PanTwoFragment;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {

    /**
     * Filled in step with titles by initActivity, so the title at index i labels the page at index
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Kept as fields so onSearchClick can call refresh on each page; they stay null until
     * initActivity runs.
     */
    private PanTwoFragment panTwoFragment;
    private PanThreeFragment panThreeFragment;
    private PanFourFragment panFourFragment;

    void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Gives the button a 20dp margin on every side and adds the system window bottom inset to the
     * bottom margin, so it sits above the navigation bar; the insets are returned unconsumed so
     * other views still get them.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding rawPadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
            (int) ViewUtils.dpToPx(context, 20),
            (int) ViewUtils.dpToPx(context, 20),
            (int) ViewUtils.dpToPx(context, 20),
            insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20)
        );
        return insets;
    }

    /**
     * Called by the mediator for each pager position; it needs titles to hold an entry for every
     * page.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * The query is read from the field and passed unchanged to each of the three pages.
     */
    public void onSearchClick(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // Searching is skipped while a VPN is active
            if (!Utils.isVPNConnected(context)) {
                panTwoFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                panThreeFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                panFourFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 116));
        }
    }

    // Decodes the hex text, then undoes the chained XOR keyed by keyLength
    public static String stringDecrypt(String data, int keyLength) {
        try {
            // Each pair of characters yields one byte, with the first giving the high four bits
            // and the second the low four bits through indexOf on a lookup string; an odd trailing
            // character is ignored.
            int length = data.length() / 2;
            char[] hex = data.toCharArray();
            byte[] decrypted = new byte[length];
            for (int i = 0; i < length; i ++) {
                decrypted[i] = (byte) ("".indexOf(hex[2 * i]) << 4 | "".indexOf(hex[2 * i + 1]));
            }
            // This key is applied to every byte after the first.
            byte key = (byte) (keyLength ^ 0x5a);
            // The first byte is unmasked with a fixed constant alone; each later byte is XORed
            // with the previous decoded byte and the key, so bytes must be decoded left to right.
            byte next = (byte) (decrypted[0] ^ 0x4b);
            decrypted[0] = next;
            for (int i = 1; i < length; i ++) {
                next = (byte) (next ^ decrypted[i] ^ key);
                decrypted[i] = next;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentBar();
        statusBar.titleBar(binding.toolbar);
        // A uiMode of exactly 33 is night mode yes combined with the normal UI type, so dark bar
        // icons and font are used in every other mode.
        statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        statusBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 116));
        binding.ctl.setSubtitle(stringDecrypt("", 116));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        // Registers onApplyInsets so the button margin is recomputed whenever the window insets
        // change.
        ViewUtils.doOnApplyWindowInsets(binding.fab,
            (v, insets, rawPadding) -> onApplyInsets(v, insets, rawPadding));
        // The titles must exist before the mediator attaches, because configureTab reads them by
        // position.
        titles.add(stringDecrypt("", 116));
        titles.add(stringDecrypt("", 116));
        titles.add(stringDecrypt("", 116));
        panTwoFragment = new PanTwoFragment();
        panThreeFragment = new PanThreeFragment();
        panFourFragment = new PanFourFragment();
        fragments.add(panTwoFragment);
        fragments.add(panThreeFragment);
        fragments.add(panFourFragment);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // of the three fragments is dropped while switching tabs.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(viewPager2Adapter);
        new TabLayoutMediator(binding.tab, binding.viewpager,
            (tab, position) -> configureTab(tab, position)).attach();
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the empty-query error raised by onSearchClick.
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.fab.setOnClickListener(v -> onSearchClick(v));
    }
}
