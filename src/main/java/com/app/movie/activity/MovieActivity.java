/*
 * Builds the movie screen: a ViewPager2 whose pages are created by PageAdapter, one per category,
 * with tabs named by TabLayoutMediator. Each page keeps its own list, page counter and grid. Its
 * refresh and load-more listeners call load, which fetches one page, parses it with parseList, and
 * either replaces or extends that list before ending the gesture. Tapping a movie passes it to
 * MovieDetailsActivity as JSON; the search menu item opens MovieSearchActivity.
 */
package com.app.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityMovieBinding;
import com.app.xx1rjk33.databinding.FragmentMovieBinding;
import com.app.xx1rjk33.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Movies: one tab per category, each a paged grid of movies (pull to refresh, load more); a movie
 * opens {@link MovieDetailsActivity}, the menu opens {@link MovieSearchActivity}.
 * <p>
 * The service addresses, JSON keys and category names of this screen are hidden strings, like
 * every literal of the app: they are empty here.
 */
public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

    /** The categories (names and the address part of each are hidden). */
    private final String[] titles = {"", "", "", ""};
    /**
     * Index i of categories and titles describes the same tab, and the array length fixes the
     * number of pages.
     */
    private final String[] categories = {"", "", "", ""};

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
        binding.toolbar.setNavigationOnClickListener(v -> onViewClick(this, v));
        // The limit equals the page count, so every category page is created and kept, and each
        // starts its own first load.
        binding.viewpager.setOffscreenPageLimit(categories.length);
        binding.viewpager.setAdapter(new PageAdapter());
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> configureTab(this, tab, position)).attach();
    }

    /** Loads page {@code page} of a category into its grid; page 1 replaces the grid. */
    static void load(String category, int page, ArrayList<HashMap<String, Object>> list, FragmentMovieBinding grid) {
        GetBuilder request = new GetBuilder();
        // The address is the category followed by the page number.
        request.url = "" + category + "" + page;
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (page == 1) {
                    grid.srl.finishRefresh(false);
                } else {
                    grid.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                ArrayList<HashMap<String, Object>> more = parseList(response);
                if (page == 1) {
                    // On page 1 the grid is emptied once an answer arrives, even if it fails to
                    // parse, and the refresh is then marked failed.
                    grid.srl.finishRefresh(more != null);
                    list.clear();
                    grid.rv.getAdapter().notifyDataSetChanged();
                } else {
                    grid.srl.finishLoadMore(more != null);
                }
                if (more != null) {
                    // A range insert after the old end: a list of 30 that receives 30 more
                    // notifies positions 30 to 59.
                    int start = list.size();
                    list.addAll(more);
                    if (page == 1) {
                        grid.rv.getAdapter().notifyDataSetChanged();
                    } else {
                        grid.rv.getAdapter().notifyItemRangeInserted(start, more.size());
                    }
                }
            }
        });
    }

    /** The movie list of a list answer, or null when the answer is not one. */
    static ArrayList<HashMap<String, Object>> parseList(String response) {
        // A body that is not a JSON object throws and yields null. A missing key gives toJson
        // "null" and so also null, and load treats both as failure.
        try {
            HashMap<String, Object> answer = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            return new Gson().fromJson(new Gson().toJson(answer.get("")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Opens a movie's details; the movie goes along as JSON. */
    static void openDetails(android.content.Context context, HashMap<String, Object> movie) {
        Intent intent = new Intent(context, MovieDetailsActivity.class);
        // The movie travels as a JSON string, so the details screen must parse it back.
        intent.putExtra(MovieDetailsActivity.EXTRA_MOVIE, new Gson().toJson(movie));
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected matches.
        menu.add(0, 0, 0, "").setIcon(R.drawable.twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            startActivity(new Intent(context, MovieSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /** One page per category: a refreshable grid that loads its first page when created. */
    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.Page> {
        class Page extends RecyclerView.ViewHolder {
            final FragmentMovieBinding page;
            final ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            /**
             * The page last requested for this category, starting at 1.
             */
            int pageIndex = 1;
            /**
             * The list size when the last load-more was sent. It is -1 after a refresh, so the
             * next load-more always advances.
             */
            int sizeAtRequest = -1;

            Page(FragmentMovieBinding page) {
                super(page.getRoot());
                this.page = page;
            }
        }

        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentMovieBinding page = FragmentMovieBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Page(page);
        }

        @Override
        public void onBindViewHolder(@NonNull Page holder, int position) {
            String category = categories[position];
            // The adapter wraps holder.list, the list that load fills, so load's notify calls on
            // grid.rv reach it.
            MovieAdapter adapter = new MovieAdapter(holder.list);
            adapter.setOnItemClickListener((view, movie, index) -> openDetails(context, movie));
            holder.page.rv.setLayoutManager(new GridLayoutManager(context, 3));
            holder.page.rv.setAdapter(adapter);
            holder.page.srl.setOnRefreshListener((RefreshLayout l) -> {
                // A refresh restarts paging for this category.
                holder.pageIndex = 1;
                holder.sizeAtRequest = -1;
                load(category, 1, holder.list, holder.page);
            });
            holder.page.srl.setOnLoadMoreListener((RefreshLayout l) -> {
                // Advances the page only if the list grew since the last load-more. With 30 rows,
                // page 2 is requested and sizeAtRequest becomes 30. If it fails, the size is still
                // 30 and page 2 is asked again; if it adds 30, a size of 60 moves on to page 3.
                if (holder.list.size() != holder.sizeAtRequest) {
                    holder.pageIndex++;
                }
                holder.sizeAtRequest = holder.list.size();
                load(category, holder.pageIndex, holder.list, holder.page);
            });
            // Starts a refresh with no delay, so each bind rebuilds the adapter and reloads page
            // 1.
            holder.page.srl.autoRefresh(0);
        }

        @Override
        public int getItemCount() {
            return categories.length;
        }
    }

    /** A movie of a grid: poster, name and the service's remark (e.g. the last episode). */
    static class MovieAdapter extends BaseAdapter<HashMap<String, Object>> {
        MovieAdapter(ArrayList<HashMap<String, Object>> data) {
            super(data);
        }

        @Override
        public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
            return ItemMovieOneBinding.class;
        }

        @Override
        public void onBindView(ViewBinding viewBinding, HashMap<String, Object> movie, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
            ItemMovieOneBinding item = (ItemMovieOneBinding) viewBinding;
            item.text.setText(String.valueOf(movie.get("")));
            item.position.setText(String.valueOf(movie.get("")));
            // The image, name and remark come from three keys of the row, and the image is
            // center-cropped.
            Glide.with(context).load(String.valueOf(movie.get(""))).centerCrop().into(item.image);
        }

        @Override
        public int getItemViewType(int position, HashMap<String, Object> item) {
            // One view type for every row.
            return 0;
        }
    }

    public static void onViewClick(MovieActivity activity, View view) {
        // The toolbar's navigation button acts as Back.
        activity.onBackPressed();
    }

    public static void configureTab(MovieActivity activity, TabLayout.Tab tab, int position) {
        // The tab label for a position comes from titles at the same index.
        tab.setText(activity.titles[position]);
    }

    /** Refreshes the shown category. */
    public static void onDelayedRun(MovieActivity activity) {
        // Child 0 of a ViewPager2 is its internal RecyclerView, where the page holders live.
        RecyclerView pages = (RecyclerView) activity.binding.viewpager.getChildAt(0);
        RecyclerView.ViewHolder shown = pages.findViewHolderForAdapterPosition(activity.binding.viewpager.getCurrentItem());
        // The holder is null when the current page is not laid out; instanceof covers that case
        // and the refresh is skipped.
        if (shown instanceof PageAdapter.Page) {
            ((PageAdapter.Page) shown).page.srl.autoRefresh();
        }
    }

    public static void onSheetItemClick(BottomSheetDialog dialog, View view) {
        // The click only closes the sheet.
        dialog.dismiss();
    }
}
