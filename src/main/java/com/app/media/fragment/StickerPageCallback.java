/*
 * Handles the sticker list answer: it ends the refresh, parses the body into the fragment's list,
 * and builds a fresh two-column staggered grid with its adapter, click dispatcher and scroll
 * listener. Row clicks come back through dispatchItemClick from ItemClickDispatcher.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xx1rjk33.adapter.StickerAdapter;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.FragmentWallBinding;

import java.util.HashMap;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

class StickerPageCallback extends StringCallback {
    final StickerFragment fragment;
    final FragmentWallBinding binding;

    public StickerPageCallback(StickerFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    private static void handleItemClick(View view, HashMap map, int position) {
    }

    public static void dispatchItemClick(View view, HashMap map, int position) {
        handleItemClick(view, map, position);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int id) {
        // The refresh is reported successful as soon as a body arrives, before parsing, so a body
        // that fails to parse still shows success.
        binding.srl.finishRefresh(true); try {
            StickerFragment.setListmap(fragment, new Gson().fromJson(response, new StickerListType(this).getType()));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The adapter is built on the list just stored in the fragment, read back through
            // getListmap.
            BaseAdapter pangleAdapter = new StickerAdapter(StickerFragment.getListmap(fragment));
            pangleAdapter.setOnItemClickListener(new ItemClickDispatcher(0));
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With gap handling off, gaps left when item heights change are closed by
            // StickerScrollListener invalidating span assignments.
            mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.addOnScrollListener(new StickerScrollListener(this, mStaggeredGridLayoutManager));
            binding.rv.setLayoutManager(mStaggeredGridLayoutManager);
            binding.rv.setItemAnimator(new DefaultItemAnimator());
            binding.rv.setAdapter(pangleAdapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        binding.srl.finishRefresh(false);
    }

}
