/*
 * Shows a two-column staggered grid built from HTML loaded in a KWebView. The search string
 * arrives through the arguments, and a refresh builds a page URL from it and the page number, then
 * loads it in the web view. WallHotSearchCallback passes the resulting HTML to handleHtml, and
 * parseHtml ends the refresh, rebuilds listmap and installs a new HcWallAdapter. onInitView
 * creates the web view and the refresh listener, so lazyLoad's autoRefresh reaches resetAndLoad
 * only after onInitView has run.
 */
package com.app.media.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.HcWallAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentWallBinding;
import com.app.xx1rjk33.utils.Utils;
import com.app.xx1rjk33.widget.KWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.google.gson.JsonParseException;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String string;
    private KWebView webView;
    private int pageIndex = 1;

    public HcWallFragment() {
    }

    /**
     * The string is also stored in the arguments so that the framework can restore it when it
     * recreates the fragment through the no-argument constructor.
     */
    public HcWallFragment(String s) {
        this.string = s;
        Bundle arguments = new Bundle();
        arguments.putString("string", s);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding viewBinding, FragmentActivity activity) {
        FragmentWallBinding binding = viewBinding;
        // requireArguments throws if the fragment was created without arguments.
        string = requireArguments().getString("string");
        
        // 创建KWebView实例
        this.webView = new KWebView(context);

        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new MusicTwoHcWallListener(HcWallFragment.this));
        
        // The HTML callback is set once; every later page load reports through it.
        webView.setHtmlCallback(new WallHotSearchCallback(HcWallFragment.this, binding));
    }

    private void resetAndLoad(RefreshLayout refreshLayout) {
        pageIndex = 1; // 重置页码
        // The URL is three fixed pieces with the search string and the page number between them.
        webView.loadUrl(stringDecrypt("", 37) + string + stringDecrypt("", 37) + pageIndex + stringDecrypt("", 37));
    }

    private static void onItemClicked(View view, HashMap map, int position) {
    }

    private boolean parseHtml(FragmentWallBinding binding, String html) {
        FragmentWallBinding localBinding = binding;
        // Empty HTML marks the refresh as failed and leaves the current list and adapter in place.
        if (TextUtils.isEmpty(html)) {
            localBinding.srl.finishRefresh(false);
            return true; // 返回 true
        }

        localBinding.srl.finishRefresh(true);
        
        try {
            // Cleared in place; the adapter created below wraps this same list.
            listmap.clear();
            String ulContent = Utils.JieQu(context, html, stringDecrypt("", 37), "");
            String[] items = ulContent.split(stringDecrypt("", 37));

            // split can return no pieces when the text has only separators, and then the grid is
            // rebuilt empty.
            if (items.length != 0) {
                for (String item : items) {
                    HashMap<String, Object> itemMap = new HashMap<>();
                    itemMap.put(stringDecrypt("", 37), Utils.JieQu(context, item, stringDecrypt("", 37), stringDecrypt("", 37)));
                    itemMap.put(stringDecrypt("", 37), Utils.JieQu(context, item, stringDecrypt("", 37), stringDecrypt("", 37)));
                    itemMap.put(stringDecrypt("", 37), Utils.JieQu(context, item, stringDecrypt("", 37), stringDecrypt("", 37)));
                    listmap.add(itemMap);
                }
            }

            TransitionManager.beginDelayedTransition(
                localBinding.rv, new AutoTransition());
            
            BaseAdapter adapter = new HcWallAdapter(listmap);
            adapter.setOnItemClickListener(new StickerItemClickListener(1));
            
            // With GAP_HANDLING_NONE, items are not moved between spans to fill gaps.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            
            localBinding.rv.setLayoutManager(layoutManager);
            localBinding.rv.setItemAnimator(new DefaultItemAnimator());
            localBinding.rv.setAdapter(adapter);
            return true;
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // 捕获异常后执行到此处
        return true;
    }

    // 解码混淆后的字符串，失败时返回空串
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 37 (0x25) gives a mask of 0x25 ^ 0x2d = 0x08.
            byte mask = (byte) (key ^ 0x2d);
            byte current = (byte) (bytes[0] ^ 0x5e);
            bytes[0] = current;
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

    // 供网页回调调用
    public static boolean handleHtml(HcWallFragment fragment, FragmentWallBinding binding, String html) {
        return fragment.parseHtml(binding, html);
    }

    // 供刷新监听器调用
    public static void refresh(HcWallFragment fragment, SmartRefreshLayout layout) {
        fragment.resetAndLoad(layout);
    }

    // 供条目点击监听器调用
    public static void itemClick(View view, HashMap map, int position) {
        onItemClicked(view, map, position);
    }
}
