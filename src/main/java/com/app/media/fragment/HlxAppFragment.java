/*
 * Shows a paged list of apps found for a search keyword. Each request is a GET whose address joins
 * the page number and the keyword. From the JSON object that comes back, the array under one key
 * is read as rows, and those rows fill the list behind the RecyclerView adapter. Pull to refresh
 * asks for page 1 and load more asks for the current page plus one. Every path ends by telling the
 * refresh layout whether the gesture succeeded, and page only moves forward after a successful
 * parse.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.adapter.HlxAppAdapter;
import com.app.xx1rjk33.databinding.FragmentVxatApkBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * App search in the second app store of the search hub: the apps found for the keyword, paged
 * (pull to refresh, load more). Like its sibling {@link HlxSqAppFragment}; its address and JSON
 * keys are hidden strings, empty here.
 */
public class HlxAppFragment extends BaseFragment<FragmentVxatApkBinding> {
    private String keyword;
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private int page = 1;

    public HlxAppFragment() {
    }

    /**
     * The keyword also goes into the arguments bundle, because a fragment the system recreates
     * comes back through the empty constructor with only its arguments.
     */
    public HlxAppFragment(String keyword) {
        this.keyword = keyword;
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatApkBinding binding, FragmentActivity activity) {
        // Reading the keyword from arguments covers the recreated case, where the field was never
        // set.
        keyword = requireArguments().getString("keyword");
        // Up to 9999 off-screen row views stay cached, so rows already bound are rarely rebound.
        binding.rv.setItemViewCacheSize(9999);
        // The adapter wraps the same listmap instance that load() changes, so later updates only
        // need a notify, not a new adapter.
        binding.rv.setAdapter(new HlxAppAdapter(listmap));
        binding.srl.setOnRefreshListener(l -> load(binding, 1));
        // page + 1 is read when the gesture fires: with page at 3 this asks for page 4, and after
        // a failed load more it asks for 4 again.
        binding.srl.setOnLoadMoreListener(l -> load(binding, page + 1));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh runs the refresh listener, so the first page comes through the same path as
        // a pull.
        binding.srl.autoRefresh();
    }

    /** Page 1 replaces the list; a later page is appended and becomes the current page. */
    private void load(FragmentVxatApkBinding binding, int which) {
        GetBuilder request = new GetBuilder();
        request.url = "" + which + "" + keyword;
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                finish(binding, which, false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    HashMap<String, Object> answer = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The value is written back to JSON and read again to turn Gson's generic
                    // result into a list of maps. A missing key gives toJson(null), which is
                    // "null", and that reads back as a null list.
                    ArrayList<HashMap<String, Object>> apps = new Gson().fromJson(new Gson().toJson(answer.get("")),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    // Parsing finishes before the list is touched, so a bad body never clears the
                    // shown rows. Only page 1 clears, which makes a refresh replace the rows and
                    // later pages append to them.
                    if (which == 1) {
                        listmap.clear();
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    }
                    // A null list still counts as success: the page advances and no rows are
                    // added.
                    if (apps != null) {
                        listmap.addAll(apps);
                    }
                    page = which;
                    binding.rv.getAdapter().notifyDataSetChanged();
                    finish(binding, which, true);
                } catch (RuntimeException e) {
                    finish(binding, which, false);
                }
            }
        });
    }

    /**
     * The spinner to stop depends only on the page asked for: 1 means a refresh, and any other
     * number means a load more.
     */
    private static void finish(FragmentVxatApkBinding binding, int which, boolean success) {
        if (which == 1) {
            binding.srl.finishRefresh(success);
        } else {
            binding.srl.finishLoadMore(success);
        }
    }
}
