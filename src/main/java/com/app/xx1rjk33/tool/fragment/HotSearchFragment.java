/*
 * Loads a JSON document from the URL passed in the fragment's arguments, pulls one array of
 * objects out of it and lists them through HotSearchAdapter. Tapping an entry starts an activity
 * with an intent whose data is that entry's link. There is only pull-to-refresh, with no paging,
 * and each successful refresh builds a new adapter. When Utils.isVPNConnected reports true, the
 * refresh ends as failed without a request. The JSON keys and the intent action come from the
 * callback's own stringDecrypt.
 */
package com.app.xx1rjk33.tool.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.base.BaseAdapter;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentHotSearchBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.HotSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.JsonParseException;

import json.GsonHelper;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.google.gson.reflect.TypeToken;

public class HotSearchFragment extends BaseFragment<FragmentHotSearchBinding> {
    /**
     * The request URL, used as it is, with no prefix or paging.
     */
    private String url;

    public HotSearchFragment() {
    }

    /**
     * Also stores url in the arguments bundle so onInitView can read it back after the system
     * rebuilds the fragment.
     */
    public HotSearchFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotSearchBinding binding, FragmentActivity requireActivity) {
        // Read from the arguments, because a fragment made through the no-arg constructor has only
        // those.
        url = requireArguments().getString("url");
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.srl.setOnRefreshListener(refreshLayout -> refresh(binding, refreshLayout));
        // Triggers the refresh listener at once, so the list loads when the view is created.
        binding.srl.autoRefresh(0);
    }

    public void refresh(FragmentHotSearchBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (Utils.isVPNConnected(context)) {
            // The refresh is ended as failed so the spinner stops even though no request is made.
            binding.srl.finishRefresh(false);
        } else {
            GetBuilder builder = new GetBuilder();
            builder.url = url;
            builder.build().execute(new StringCallback() {
                // The key byte here is secretKey ^ 0x31 and the first byte is XORed with 0x0c;
                // with 8, as passed in this callback, the key byte is 8 ^ 49 = 57.
                public static String stringDecrypt(String str, int secretKey) {
                    String newStr = "";
                    try {
                        int strLength = str.length() / 2;
                        char[] now = str.toCharArray();
                        byte[] b = new byte[strLength];
                        for (int i = 0; i < strLength; i++) {
                            int s1 = 2 * i;
                            int s2 = 2 * i + 1;
                            int int1 = newStr.indexOf(now[s1]) << 4;
                            int int2 = newStr.indexOf(now[s2]);
                            b[i] = (byte) (int1 | int2);
                        }
                        byte b2 = (byte) (secretKey ^ 0x31);
                        byte b1 = (byte) (b[0] ^ 0xc);
                        b[0] = b1;
                        for (int i = 1; i < strLength; i++) {
                            b1 = (byte) (b1 ^ b[i] ^ b2);
                            b[i] = b1;
                        }
                        return new String(b, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.srl.finishRefresh(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Marked done before parsing, so a bad body still leaves the layout idle.
                    binding.srl.finishRefresh(true);
                    try {
                        // With Object values, Gson gives nested objects as maps and numbers as
                        // Double.
                        HashMap<String, Object> map = (HashMap<String, Object>) GsonHelper.getInstance().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The chosen field is serialized and parsed again as a list of maps, so it
                        // arrives in the typed list form the adapter takes.
                        ArrayList<HashMap<String, Object>> listmap = (ArrayList<HashMap<String, Object>>) GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(map.get(stringDecrypt("", 8))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // The transition is begun before the adapter is set so that the change in
                        // the list is animated.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new HotSearchAdapter(listmap);
                        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                            // Errors from parsing the link or starting the activity, such as no
                            // activity handling the intent, are caught and logged.
                            try {
                                Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 8))));
                                Intent intent = new Intent();
                                intent.setAction(stringDecrypt("", 8));
                                intent.setData(uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
