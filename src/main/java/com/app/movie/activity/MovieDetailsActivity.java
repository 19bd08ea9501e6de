/*
 * Shows one movie and its episodes: initActivity reads the movie map from the intent's JSON extra,
 * fills the header from it, sets up a four-column episode grid and then calls loadEpisodes, whose
 * address is built from the same map. The answer goes through showEpisodes into the list the
 * adapter was given, so that list is refilled in place and never replaced. A tapped episode
 * reaches askEpisode through the static onItemViewClick, and its dialog buttons route through the
 * other static handlers to play or copy, which both read the episode map and dismiss the dialog
 * themselves.
 */
package com.app.movie.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.music.adapter.MovieButtonAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityMovieDetailsBinding;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * A movie: poster, name and introduction from the movie the list passed (as JSON), then its
 * episodes from the service. An episode asks whether to play it ({@link PlayerActivity}) or copy
 * its address.
 * <p>
 * The service address, JSON keys and texts of this screen are hidden strings: empty here.
 */
public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {
    static final String EXTRA_MOVIE = "";

    /**
     * Starts as an empty map so the header reads and loadEpisodes find no value instead of failing
     * when the extra cannot be parsed; only a non-null parse replaces it.
     */
    private HashMap<String, Object> movie = new HashMap<>();
    /**
     * The adapter holds this same list from initActivity on, so showEpisodes must clear and refill
     * it; a new list would never reach the grid.
     */
    private final ArrayList<HashMap<String, Object>> episodes = new ArrayList<>();
    private MovieButtonAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onViewClick(this, v));
        // Gson fills a generic map, turning JSON numbers into Double and nested objects into maps,
        // which is why every value is read through String.valueOf.
        HashMap<String, Object> passed = new Gson().fromJson(getIntent().getStringExtra(EXTRA_MOVIE), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (passed != null) {
            movie = passed;
        }
        // String.valueOf turns a missing value into the text null rather than throwing.
        binding.ctl.setTitle(String.valueOf(movie.get("")));
        binding.name.setText(String.valueOf(movie.get("")));
        binding.content.setText(String.valueOf(movie.get("")));
        Glide.with(context).load(String.valueOf(movie.get(""))).centerCrop().into(binding.image);
        adapter = new MovieButtonAdapter(episodes);
        // The selection is marked before the dialog opens, so the tapped episode stays highlighted
        // whichever button is chosen.
        adapter.setOnItemClickListener((view, episode, position) -> {
            adapter.setSelection(position);
            onItemViewClick(this, episode, view);
        });
        binding.rv.setLayoutManager(new GridLayoutManager(context, 4));
        binding.rv.setAdapter(adapter);
        // Runs last, after the movie map is final and the adapter is attached, because the answer
        // is written into the adapter's list.
        loadEpisodes();
    }

    private void loadEpisodes() {
        GetBuilder request = new GetBuilder();
        request.url = "" + movie.get("");
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; the grid keeps whatever it held.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                showEpisodes(response);
            }
        });
    }

    /** The details answer lists the episodes (each with its "name") under one key. */
    void showEpisodes(String response) {
        try {
            HashMap<String, Object> answer = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The value under the key is written back to JSON and parsed again so each episode
            // becomes a HashMap instead of the generic map Gson makes for Object values.
            ArrayList<HashMap<String, Object>> found = new Gson().fromJson(new Gson().toJson(answer.get("")),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
            // Clearing comes only after both parses succeed, so a malformed answer, or a null one
            // whose get throws, lands in the catch and keeps the old episodes; an answer without
            // the key empties the grid.
            episodes.clear();
            if (found != null) {
                episodes.addAll(found);
            }
            adapter.notifyDataSetChanged();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The episode's choice: play or copy the address. */
    private void askEpisode(HashMap<String, Object> episode) {
        // The buttons get null listeners here and real ones in the show listener, because
        // getButton returns them only once the dialog is shown; a listener set directly on a
        // button also drops the automatic dismiss, so play and copy dismiss the dialog themselves,
        // while the negative button keeps its default of just closing.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("", null)
                .setNeutralButton("", null)
                .setNegativeButton("", null)
                .create();
        dialog.setTitle(String.valueOf(episode.get("name")));
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onDialogItemClick(this, dialog, episode, v));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> onDialogActionClick(this, dialog, episode, v));
        });
        dialog.show();
    }

    private void play(AlertDialog dialog, HashMap<String, Object> episode) {
        dialog.dismiss();
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_URL, String.valueOf(episode.get("")));
        // The title joins the movie's value and the episode name with a space: a movie value Film
        // and an episode name 02 give Film 02.
        intent.putExtra(PlayerActivity.EXTRA_TITLE, movie.get("") + " " + episode.get("name"));
        // False gives the seek bar rather than live controls.
        intent.putExtra(PlayerActivity.EXTRA_LIVE, false);
        startActivity(intent);
    }

    private void copy(AlertDialog dialog, HashMap<String, Object> episode) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", String.valueOf(episode.get(""))));
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Static entry points for the listeners; each forwards to the instance method of the activity
     * it is given.
     */
    public static void onItemViewClick(MovieDetailsActivity activity, HashMap episode, View view) {
        activity.askEpisode(episode);
    }

    public static void onDialogItemClick(MovieDetailsActivity activity, AlertDialog dialog, HashMap episode, View view) {
        activity.play(dialog, episode);
    }

    public static void onDialogActionClick(MovieDetailsActivity activity, AlertDialog dialog, HashMap episode, View view) {
        activity.copy(dialog, episode);
    }

    public static void onViewClick(MovieDetailsActivity activity, View view) {
        activity.onBackPressed();
    }
}
