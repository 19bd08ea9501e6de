/*
 * Searches movies by keyword in pages and lists them in a three-column grid, using MovieActivity's
 * adapter and parser. The fab runs search, which checks the keyword and loads page 1, and the
 * load-more gesture loads page + 1. Both go through load, whose callback updates the shared
 * listmap and the page counter, so page always names the last page that loaded. A tapped movie is
 * handed to MovieActivity.openDetails.
 */
package com.app.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMovieSearchBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Movie search: the movies found for a keyword, in pages (load more); a movie opens
 * {@link MovieDetailsActivity}. The service address is a hidden string: empty here.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {

    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Advances only on a successful answer: after pages 1 and 2 have loaded, a failed load of page
     * 3 leaves it at 2 and the next gesture asks for page 3 again.
     */
    private int page = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        MovieActivity.MovieAdapter adapter = new MovieActivity.MovieAdapter(listmap);
        adapter.setOnItemClickListener((view, movie, position) -> onItemClick(this, view, movie, position));
        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
        binding.rv.setAdapter(adapter);
        // Pull-to-refresh is off; the first page comes only from the search button.
        binding.srl.setEnableRefresh(false);
        binding.srl.setOnLoadMoreListener(l -> load(page + 1));
        binding.fab.setOnClickListener(v -> onViewClick(this, v));
    }

    private void search() {
        // An empty keyword shows the field error and sends no request.
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText1.getText()))) {
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError("");
            return;
        }
        binding.textInputLayout1.setErrorEnabled(false);
        // Resetting to 1 makes load replace the list instead of appending to it.
        page = 1;
        load(page);
    }

    /** Page 1 replaces the list, later pages are appended. */
    private void load(int which) {
        GetBuilder request = new GetBuilder();
        // The keyword is read from the field on every call, load-more included, with the page
        // number appended last.
        request.url = "" + binding.textInputEditText1.getText() + "" + which;
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                ArrayList<HashMap<String, Object>> found = MovieActivity.parseList(response);
                // A null parse reports the load-more as failed.
                binding.srl.finishLoadMore(found != null);
                // Page 1 clears even when its parse fails, so a failed new search shows an empty
                // grid.
                if (which == 1) {
                    listmap.clear();
                }
                if (found != null) {
                    page = which;
                    listmap.addAll(found);
                }
                binding.rv.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public static void onViewClick(MovieSearchActivity activity, View view) {
        activity.search();
    }

    public static void onItemClick(MovieSearchActivity activity, View view, HashMap movie, int position) {
        MovieActivity.openDetails(activity, movie);
    }
}
