/*
 * Shows a list of gallery items for one entry of FirstActivity.atlas_api, chosen by an int passed
 * in the launching Intent. initActivity styles the bars and cards and attaches ShortVideoAdapter
 * over listmap. Only then does it call initData, so every response finds an adapter already set.
 * getVideoUrl then sends either a GET handled by AtlasPageCallback or a form POST handled by
 * AtlasDirectPageCallback. Those callbacks reach listmap and the adapter through the static
 * getters, and stringDecrypt produces the keys, markers and values the code compares and reads.
 */
package com.app.ui;

import android.os.Bundle;

import com.app.xx1rjk33.adapter.ShortVideoAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAtlasBinding;
import com.app.xx1rjk33.utils.UrlUtil;
import com.app.xx1rjk33.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    /**
     * Rows handed to the adapter, each a map of string keys to values; the page callbacks read it
     * back when queuing downloads.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ShortVideoAdapter shortVideoAdapter;

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        // 初始化沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();


        // 设置返回按钮点击事件
        binding.back.setOnClickListener(view -> onBackPressed());

        // 设置 CardView 的圆角
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);


        // 初始化 RecyclerView 和适配器
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);

        // 点击条目不做处理
        shortVideoAdapter.setOnItemClickListener((view, item, position) -> {
        });

        // 设置 RecyclerView 动画和适配器
        SlideInUpAnimator animator = new SlideInUpAnimator();
        // New rows slide up over 200 ms as the item callbacks add them one at a time.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);

        // Runs after the adapter is assigned, because the response callbacks add rows through
        // getShortVideoAdapter and would otherwise get null.
        initData();
    }

    /**
     *       按类型请求图集API，结果由回调加载到列表
     */
    private void getVideoUrl(final String api, final String date, final HashMap<String, String> params, final HashMap<String, String> headers, final String shareLink) {
        // GET branch: the URL is the API base followed by the link UrlUtil.getUrl derives from the
        // share link, and the response goes to AtlasPageCallback.
        if (date.equals(stringDecrypt("", 86))) {
            GetBuilder requestBuilder = new GetBuilder();
            requestBuilder.params = params;
            requestBuilder.headers = headers;
            requestBuilder.url = api + (UrlUtil.getUrl(shareLink));
            requestBuilder.build().execute(new AtlasPageCallback(this));
        }


        // Form POST branch: params go to the API base itself without the share link, and the
        // response goes to AtlasDirectPageCallback.
        if (date.equals(stringDecrypt("", 86))) {
            PostFormBuilder atlasRequestBuilder = new PostFormBuilder();
            atlasRequestBuilder.params = params;
            atlasRequestBuilder.headers = headers;
            atlasRequestBuilder.url = api;
            atlasRequestBuilder.build().execute(new AtlasDirectPageCallback(this));
        }
    }

    /**
     * Looks up one entry of FirstActivity.atlas_api by the Intent's int extra, using index 0 when
     * the extra is absent; an index outside that list throws before any request is sent.
     */
    private void initData() {
        // 获取传递的数据
        int inputParam = getIntent().getIntExtra(stringDecrypt("", 86), 0);


        //加载网络数据
        getVideoUrl(String.valueOf(FirstActivity.atlas_api.get(inputParam).get(stringDecrypt("", 86))), String.valueOf(FirstActivity.atlas_api.get(inputParam).get(stringDecrypt("", 86))), (new com.google.gson.Gson()).fromJson(String.valueOf(FirstActivity.atlas_api.get(inputParam).get(stringDecrypt("", 86))), new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
        }.getType()), (new com.google.gson.Gson()).fromJson(String.valueOf(FirstActivity.atlas_api.get(inputParam).get(stringDecrypt("", 86))).replace(stringDecrypt("", 86), UrlUtil.getUrl(getIntent().getStringExtra(stringDecrypt("", 86)))), new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 86)));
    }

    /**
     * Decodes its input two characters per byte, taking each character's position in a lookup
     * string as a 4-bit half, high half first. The first byte is XORed with a fixed constant. Each
     * later byte is XORed with the previous decoded byte and a mask from i; for i = 86 the mask is
     * 86 ^ 0x4C = 0x1A. Any exception prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            byte[] data = new byte[length];
            for (int j = 0; j < length; ++j) {
                final int pos = j * 2;
                final int high = "".indexOf(charArray[pos]) << 4;
                data[j] = (byte) ("".indexOf(charArray[pos + 1]) | high);
            }
            final byte mask = (byte) (i ^ 0x4C);
            byte b = (byte) (data[0] ^ 0x3D);
            data[0] = b;
            // Chained: output byte k depends on every byte before it, so changing one input byte
            // changes all the output after it.
            for (int k = 1; k < length; ++k) {
                b = (byte) (b ^ data[k] ^ mask);
                data[k] = b;
            }
            return new String(data, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // 供回调类访问列表数据
    public static ArrayList getListmap(AtlasActivity activity) {
        return activity.listmap;
    }

    // 供回调类访问适配器
    public static ShortVideoAdapter getShortVideoAdapter(AtlasActivity activity) {
        return activity.shortVideoAdapter;
    }

}
