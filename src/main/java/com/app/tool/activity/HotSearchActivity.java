/*
 * Builds a tabbed pager of hot-search lists. Six titles and six HotSearchFragment pages are
 * created in parallel lists, so tab i's title and page i always match. TabLayoutMediator then asks
 * selectTab for each tab's text by index.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.ui.base.BaseActivity;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.xx1rjk33.databinding.ActivityHotSearchBinding;
import com.app.xx1rjk33.tool.fragment.HotSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/** Hot-search boards: one HotSearchFragment page per board (title and list address are hidden constants), in tabs. */
public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(Utils.stringDecrypt("", 55));
        binding.ctl.setSubtitle(Utils.stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(this::handleClick);
        // Both lists grow together; changing the count in one place only would make
        // titles.get(index) fail or mislabel tabs.
        for (int i = 0; i < 6; i++) {
            titles.add(Utils.stringDecrypt("", 55));
            fragments.add(new HotSearchFragment(Utils.stringDecrypt("", 55)));
        }
        // The limit equals the page count, so every board page is kept once created rather than
        // rebuilt when swiped away.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tab, binding.viewpager, (tab, index) -> selectTab(titles, tab, index)).attach();
    }

    /** Names the tab of a board. */
    public static void selectTab(List titles, TabLayout.Tab tab, int index) {
        // titles is a raw List, so String.valueOf turns each element into text; index comes from
        // the mediator and stays below the page count.
        tab.setText(String.valueOf(titles.get(index)));
    }

    /** Back. */
    void handleClick(View view) {
        onBackPressed();
    }
}
