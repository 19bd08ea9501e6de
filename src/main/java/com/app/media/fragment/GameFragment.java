/*
 * Loads a paged list of items into the RecyclerView inside a SmartRefreshLayout. onInitView reads
 * a URL template from the arguments, attaches refresh and load-more listeners that call back
 * through the static refresh and loadMore methods, and starts a refresh at once. A refresh resets
 * the page to 1 and sends the request from a new single-thread executor, which it hands to
 * GameRefreshCallback. Load-more raises the page and sends the request directly with
 * GameLoadMoreCallback. Both callbacks share listmap and morelistmap through the static accessors,
 * and pageBack lets a failed load-more undo its page increment.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zhy.http.okhttp.builder.GetBuilder;

public class GameFragment extends BaseFragment<FragmentMovieBinding> {

    /**
     * All rows on screen; GameRefreshCallback builds the adapter over this same list, and
     * load-more appends to it, so it must be modified in place rather than replaced.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently appended page; its size gives the range that
     * GameLoadMoreCallback reports to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String url;
    /**
     * 1-based page number substituted into the URL template on each request.
     */
    private int pageIndex = 1;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity activity) {
        FragmentMovieBinding binding = viewBinding;
        // Keeps up to 9999 off-screen item views attached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        
        // url must be set before the first refresh, since both loaders call replace on it.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 23));
        }

        binding.srl.setOnRefreshListener(new GameRefreshListener(GameFragment.this, binding));
        binding.srl.setOnLoadMoreListener(new FragmentRefreshDelegate(GameFragment.this, binding));
        // A zero delay makes the refresh listener, and so the first-page load, fire right away.
        binding.srl.autoRefresh(0);
    }

    private void refreshFirstPage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // Reset before the task runs, so the placeholder in the template is replaced with 1.
        this.pageIndex = 1;
        
        // A new executor is created on every refresh and passed to the callback, so the response
        // parsing queues on this same worker thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String requestUrl = url.replace(stringDecrypt("", 23), String.valueOf(pageIndex));
            GetBuilder request = new GetBuilder();
            request.url = requestUrl;
            request.addParams(stringDecrypt("", 23), stringDecrypt("", 23));
            request.addParams(stringDecrypt("", 23), stringDecrypt("", 23));
            request.build().execute(new GameRefreshCallback(GameFragment.this, binding, executor));
        });
    }

    private void loadMorePage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // Incremented before the request; if it fails, GameLoadMoreCallback calls pageBack, so 3
        // becomes 4 and then 3 again, and the next attempt retries page 4.
        this.pageIndex++;
        String requestUrl = url.replace(stringDecrypt("", 23), String.valueOf(pageIndex));
        
        GetBuilder request = new GetBuilder();
        request.url = requestUrl;
        request.addParams(stringDecrypt("", 23), stringDecrypt("", 23));
        request.addParams(stringDecrypt("", 23), stringDecrypt("", 23));
        request.build().execute(new GameLoadMoreCallback(GameFragment.this, binding));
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
            // With key 23 (0x17), mask is 0x17 ^ 0x1f = 0x08, so decoded byte 1 = decoded byte 0 ^
            // raw byte 1 ^ 0x08.
            byte mask = (byte) (key ^ 0x1f);
            byte current = (byte) (bytes[0] ^ 0x2e);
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

    // 供回调类访问私有列表
    public static ArrayList listmapOf(GameFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList morelistmapOf(GameFragment fragment) {
        return fragment.morelistmap;
    }

    // 供加载失败时回退页码
    public static void pageBack(GameFragment fragment) {
        fragment.pageIndex--;
    }

    // 供刷新监听器调用
    public static void refresh(GameFragment fragment, FragmentMovieBinding binding, SmartRefreshLayout layout) {
        fragment.refreshFirstPage(binding, layout);
    }

    // 供加载更多监听器调用
    public static void loadMore(GameFragment fragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMorePage(binding, refreshLayout);
    }
}
