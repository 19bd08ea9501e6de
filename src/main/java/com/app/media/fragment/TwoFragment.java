/*
 * Builds a tabbed screen of app lists. onInitView fills the two header texts from
 * FirstActivity.config, shapes two cards and clears any earlier tabs. It then starts a background
 * thread that turns each entry of FirstActivity.lanzou into an AppListFragment plus a tab title.
 * The thread posts back to the UI thread to attach a ViewPager2 adapter and a TabLayoutMediator.
 * mFragments and titles are parallel lists, so the title at a position must belong to the fragment
 * at that same position; two click handlers open the download and search screens.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.DownActivity;
import com.app.ui.FirstActivity;
import com.app.ui.SearchAppActivity;
import com.app.xx1rjk33.adapter.ViewPager2Adapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentTwoBinding;
import com.app.xx1rjk33.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {

    /**
     * Filled in step with titles on the worker thread, so index i in both lists comes from the
     * same lanzou entry.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Assigned only inside setupViewPager, after both lists are complete.
     */
    private ViewPager2Adapter mAdapter;

    /**
     * 设置Tab标题
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        // Safe to index because titles is fully filled before the mediator is attached, and it has
        // one title for each adapter position.
        tab.setText(titles.get(position));
    }
    private void setupViewPager(FragmentTwoBinding binding) {
        mAdapter = new ViewPager2Adapter(context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one created, so nearby tabs keep their
        // state when swiped.
        binding.viewpager.setOffscreenPageLimit(2);
        // The mediator creates one tab for each adapter item and calls configureTab to give it its
        // text.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabs, binding.viewpager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        configureTab(tab, position);
                    }
                });
        // Tabs appear only after attach; without it the TabLayout stays empty even though the
        // pager has pages.
        tabLayoutMediator.attach();
    }

    /**
     * 加载APP列表
     */
    private void loadAppLists(FragmentTwoBinding binding) {
        // Runs off the main thread and makes one tab per entry, so an empty lanzou leaves the
        // pager with no pages.
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            Gson gs = new Gson();
            // Serializing the loosely typed map value back to JSON and parsing it again with a
            // TypeToken turns it into a typed list of strings.
            ArrayList<String> list = gs.fromJson(gs.toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 0x45))), new TypeToken<ArrayList<String>>() {
            }.getType());
            // The same value is parsed a second time, as a list of maps, and handed with the
            // string list and index i to the fragment.
            AppListFragment fragment1 = new AppListFragment(list, i, gs.fromJson(gs.toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 0x45))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            mFragments.add(fragment1);
            // String.valueOf turns a missing value into the text "null" rather than throwing.
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 0x45))));
        }
        // View and adapter changes must happen on the UI thread, so setup is posted back only once
        // both lists are complete.
        context.runOnUiThread(() -> setupViewPager(binding));
    }

    /**
     *  下载管理打开
     */
    public void onDownloadClick(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     *  搜索APP
     */
    public void onSearchClick(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded, int key) {
        // Reads the input as character pairs, each pair giving one byte: the first character
        // supplies the high four bits and the second the low four bits, both from their positions
        // in a lookup string. It then reverses a chained XOR: the first byte is XORed with a
        // constant, and each later byte with the previous result and a mask made from key. Any
        // exception is printed and an empty string is returned.
        try {
            // Integer division drops an unpaired last character.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x5f);
            byte current = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = current;
            // Each byte depends on the one decoded before it, so the loop must run in order from
            // index 1.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Nothing is deferred here; loading already starts in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        // String.valueOf shows "null" instead of throwing when the config value is absent.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 0x45))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 0x45))));
        Utils.CardViewShape(context, binding.cardOne,12,12,0,0);
        Utils.CardViewShape(context, binding.cardTwo,24,24,24,24);
        // Clearing first stops a rebuilt view from adding a second set of tabs when this fragment
        // instance is reused.
        mFragments.clear();
        titles.clear();
        // A new single-thread executor is used for each call, and the pager is configured only
        // when loadAppLists posts back.
        Executors.newSingleThreadExecutor().execute(() -> loadAppLists(binding));
        binding.iconCard.setOnClickListener(view -> onDownloadClick(view));
        binding.searchCard.setOnClickListener(view -> onSearchClick(view));
    }

}
