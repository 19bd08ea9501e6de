/*
 * Shows a list of items fetched by HTTP GET in pages of 100, addressed by offset. A refresh resets
 * the offset to 0 and hands the reply to StickerPageCallback. A load-more raises the offset and
 * appends the parsed items to listmap, then tells the adapter about just the new range. The string
 * argument arrives through the arguments bundle, and stringDecrypt rebuilds the fixed request
 * parts on each call. Static accessors let helper callbacks reach the private lists and paging
 * methods.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String string;
    /**
     * Start index of the page last requested, moving in steps of 100.
     */
    private int offset = 0;

    public StickerFragment() {
    }

    public StickerFragment(String string) {
        this.string = string;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    /**
     * autoRefresh shows the refresh header and fires the refresh listener, so the first page loads
     * on lazy load.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        string = requireArguments().getString("string");
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(l -> refreshData(binding, l));
        binding.srl.setOnLoadMoreListener(new WallHotSearchCallback(this, binding));
    }

    private void refreshData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        offset = 0;
        GetBuilder requestBuilder = new GetBuilder();
        // The URL joins a decoded prefix, the offset, a decoded middle part and the string
        // argument, in that order.
        requestBuilder.url = stringDecrypt("", 24) + offset + stringDecrypt("", 24) + string;
        requestBuilder.addParams(stringDecrypt("", 24), stringDecrypt("", 24));
        requestBuilder.build().execute(new StickerPageCallback(this, binding));
    }

    private void loadMoreData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // The offset is raised before the request and lowered again on error, so the next
        // load-more asks for the same page.
        offset += 100;
        GetBuilder requestBuilder = new GetBuilder();
        requestBuilder.url = stringDecrypt("", 24) + offset + stringDecrypt("", 24) + string;
        requestBuilder.addParams(stringDecrypt("", 24), stringDecrypt("", 24));
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                offset -= 100;
            }

            @Override
            public void onResponse(String response, int id) {
                // Loading is marked successful once any reply arrives, even if parsing then fails.
                binding.srl.finishLoadMore(true);
                try {
                    listmap1 = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(listmap1);
                    // The new range starts where the old list ended: with 100 items held and 100
                    // parsed, size becomes 200, so the range is items 100 to 199.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String s, int key) {
        try {
            // Two input characters make one byte, each giving four bits by its position in the
            // lookup string.
            int len = s.length() / 2;
            char[] ary = s.toCharArray();
            byte[] byte2 = new byte[len];
            for (int i = 0; i < len; i++) {
                byte2[i] = (byte) ((("".indexOf(ary[i * 2])<<4) | "".indexOf(ary[i * 2 + 1]))); }
            byte d = (byte) (key^0x77);
            // The first byte is unmasked with a fixed value. Each later byte is unmasked with a
            // key-derived byte and the byte before it, which is already decoded, so the bytes must
            // be processed in order.
            byte2[0] = (byte) (byte2[0]^0xc);
            for (int i=1;i<len;i++) {
                byte2[i] = (byte) (byte2[i]^d^byte2[i-1]); }
            return new String(byte2, "".toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void loadMore(StickerFragment instance, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        instance.loadMoreData(binding, refreshLayout);
    }

    /**
     * Getters return the live lists, while setters replace them, so later appends go into
     * whichever list was set last.
     */
    public static ArrayList getListmap1(StickerFragment instance) {
        return instance.listmap1;
    }

    public static void setListmap(StickerFragment instance, ArrayList listmap) {
        instance.listmap = listmap;
    }

    public static void refresh(StickerFragment instance, FragmentWallBinding binding, SmartRefreshLayout refreshLayout) {
        instance.refreshData(binding, refreshLayout);
    }

    public static ArrayList getListmap(StickerFragment instance) {
        return instance.listmap;
    }

    public static void setListmap1(StickerFragment instance, ArrayList listmap1) {
        instance.listmap1 = listmap1;
    }

}
