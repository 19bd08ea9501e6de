/*
 * Lists video rows pushed in through removeDataAll and addImages, and opens a tapped one in
 * PlayerActivity. Clicks are handled by the static onSniffItemClick, which needs only the item
 * view and the row, so it keeps no reference to the fragment.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.app.media.base.BaseFragment;
import com.app.movie.activity.PlayerActivity;
import com.app.xx1rjk33.adapter.VideoSniffAdapter;
import com.app.xx1rjk33.databinding.FragmentSniffListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search hub, page-sniff mode: the videos the opened page loaded; a video plays in
 * {@link PlayerActivity}. {@link SniffWebFragment} clears the list when a page starts and adds each
 * video it finds. The row's keys (address, type, size) are hidden strings, empty here.
 */
public class SniffVideoFragment extends BaseFragment<FragmentSniffListBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private VideoSniffAdapter adapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffListBinding binding, FragmentActivity activity) {
        adapter = new VideoSniffAdapter(listmap);
        adapter.setOnItemClickListener(SniffVideoFragment::onSniffItemClick);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void removeDataAll() {
        listmap.clear();
        // The adapter is null before onInitView; the list is cleared anyway.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addImages(HashMap<String, Object> video) {
        listmap.add(video);
        // Notifies only the appended row, at index size minus one, so existing rows are not
        // rebound.
        if (adapter != null) {
            adapter.notifyItemInserted(listmap.size() - 1);
        }
    }

    public ArrayList<HashMap<String, Object>> getData() {
        // The live list, not a copy.
        return listmap;
    }

    /** Plays the video (not live), titled with its file name. The extra keys are the player's. */
    public static void onSniffItemClick(View view, HashMap video, int position) {
        String url = String.valueOf(video.get(""));
        Intent intent = new Intent(view.getContext(), PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_URL, url);
        intent.putExtra(PlayerActivity.EXTRA_TITLE, URLUtil.guessFileName(url, null, null));
        intent.putExtra(PlayerActivity.EXTRA_LIVE, false);
        // Starts from the item view's context; this works without a new-task flag when that
        // context is an Activity.
        view.getContext().startActivity(intent);
    }
}
