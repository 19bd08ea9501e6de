/*
 * Shows a vertically paging list of videos in which one shared VideoView plays the item on screen.
 * initActivity fills listmap with 99 entries that all hold the current category string under one
 * key, hands the list to BeautyVideoAdapter and a ViewPagerLayoutManager, and builds the
 * ExoPlayer-backed VideoView with a TikTokController. The page listener starts position 0 once
 * layout completes, releases the player when the playing page leaves, and calls startPlay for a
 * newly selected page. Reaching three items before the end, or any toggle-group event, rebuilds
 * the list. mCurPos records the playing position, and the lifecycle overrides pause, resume and
 * release the shared player.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityXjVideoBinding;
import com.app.utility.tool.Utils;
import com.app.xx1rjk33.tool.adapter.BeautyVideoAdapter;
import com.app.xx1rjk33.tool.view.OnViewPagerListener;
import com.app.xx1rjk33.tool.view.TikTokController;
import com.app.xx1rjk33.tool.view.TikTokRenderViewFactory;
import com.app.xx1rjk33.tool.view.ViewPagerLayoutManager;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class BeautyVideoActivity extends BaseActivity<ActivityXjVideoBinding> {

    /**
     * A single player for the whole screen; startPlay moves it into the container of the visible
     * item.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Defaults to 0, and onInitComplete starts position 0 directly, without the same-position
     * check in onPageSelected.
     */
    private int mCurPos;

    private BeautyVideoAdapter adapter;
    private ViewPagerLayoutManager manager;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Current category, set by the toggle group and reused when the list is rebuilt near its end.
     */
    private String string = stringDecrypt("", 59);

    @SuppressLint("NotifyDataSetChanged")
    private void getVideos(String category) {
        // Clearing first means each reload replaces all entries rather than appending, so the list
        // holds exactly 99 items afterwards.
        listmap.clear();
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            String category2 = category;
            String str = category2;
            map.put(stringDecrypt("", 59), str);
            listmap.add(map);
        }
        // requireNonNull throws if the RecyclerView has no adapter; initActivity sets the adapter
        // before attaching any listener that can reach this method.
        Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
    }

    /**
     * getVideos runs for every event, checked or unchecked, using whatever category is current at
     * that moment.
     */
    private void onToggleChanged(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
        if (checkedId == R.id.b1) {
            if (isChecked) {
                string = stringDecrypt("", 59);
            }
        }
        if (checkedId == R.id.b2) {
            if (isChecked) {
                string = stringDecrypt("", 59);
            }
        }
        if (checkedId == R.id.b3) {
            if (isChecked) {
                string = stringDecrypt("", 59);
            }
        }
        this.getVideos(string);
    }

    // Decodes the hex-style pairs, then undoes the chained XOR.
    public static String stringDecrypt(String enc, int seed) {
        try {
            String charset = "";

            int size = enc.length() / 2;
            char[] chars = enc.toCharArray();
            byte[] bytes = new byte[size];

            for (int i = 0; i < size; i++) {
                int idx = charset.indexOf(chars[2 * i]) << 4;
                bytes[i] = (byte) (idx | charset.indexOf(chars[2 * i + 1]));
            }

            // Same scheme as the decoder in Base64Activity but with its own key constant and
            // first-byte mask; seed 59 gives 0x3B ^ 0x17 = 0x2C.
            byte key = (byte) (seed ^ 0x17);
            bytes[0] ^= 0xd;

            for (int i = 1; i < size; i++) {
                byte b = (byte) (bytes[i] ^ key);
                bytes[i] = (byte) (bytes[i - 1] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string, never null.
        return "";
    }

    // Accessors used by the page listener.
    public static int getCurPos(BeautyVideoActivity activity) {
        // These static accessors let the anonymous page listener read and drive the activity's
        // private state.
        return activity.mCurPos;
    }

    public static void loadVideos(BeautyVideoActivity activity, String category) {
        activity.getVideos(category);
    }

    public static String getCategory(BeautyVideoActivity activity) {
        return activity.string;
    }

    public static void playAt(BeautyVideoActivity activity, int position) {
        activity.startPlay(position);
    }

    public static VideoView getVideoView(BeautyVideoActivity activity) {
        return activity.mVideoView;
    }

    public static ArrayList getVideoList(BeautyVideoActivity activity) {
        return activity.listmap;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        Utils.setBottomViewPadding(this.binding.rv, 0);

        // Same fill as getVideos, but without clearing or notifying, because no adapter is
        // attached yet.
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            String str = string;
            map.put(stringDecrypt("", 59), str);
            listmap.add(map);
        }
        BeautyVideoAdapter beautyVideoAdapter = new BeautyVideoAdapter(listmap);
        adapter = beautyVideoAdapter;
        binding.rv.setAdapter(beautyVideoAdapter);
        // A cache size of 9999 exceeds the 99 items, so off-screen item views stay cached instead
        // of being rebound.
        binding.rv.setItemViewCacheSize(9999);

        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(context, 1);
        manager = viewPagerLayoutManager;
        binding.rv.setLayoutManager(viewPagerLayoutManager);

        manager.setOnViewPagerListener(
                new OnViewPagerListener() {

                    @Override
                    public void onInitComplete() {
                        // Playback waits for the first layout, because startPlay reads child 0 of
                        // the RecyclerView.
                        playAt(BeautyVideoActivity.this, 0);
                    }

                    @Override
                    public void onPageRelease(boolean isNext, int position) {
                        // Only leaving the page that is playing releases the player; releasing on
                        // any other page would stop the current video.
                        if (getCurPos(BeautyVideoActivity.this) == position) {
                            BeautyVideoActivity.this.getVideoView(BeautyVideoActivity.this).release();
                        }
                    }

                    @Override
                    public void onPageSelected(int position, boolean isBottom) {
                        // With 99 items this fires at position 96; the reload replaces the list
                        // with 99 new entries, so the current position stays in range.
                        if (position == getVideoList(BeautyVideoActivity.this).size() - 3) {
                            loadVideos(BeautyVideoActivity.this, getCategory(BeautyVideoActivity.this));
                        }
                        if (getCurPos(BeautyVideoActivity.this) == position) {
                            return;
                        }
                        playAt(BeautyVideoActivity.this, position);
                    }
                });

        VideoView videoView = new VideoView(context);
        mVideoView = videoView;
        videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // Looping is off, so a finished video stops instead of starting over.
        mVideoView.setLooping(false);

        TikTokController tikTokController = new TikTokController(context);
        mController = tikTokController;
        mVideoView.setVideoController(tikTokController);

        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> onToggleChanged(group, checkedId, isChecked));
    }

    private void startPlay(int position) {
        // Treats child 0 as the visible page and reads its VideoHolder from the view's tag.
        View itemView = binding.rv.getChildAt(0);
        BeautyVideoAdapter.VideoHolder viewHolder = (BeautyVideoAdapter.VideoHolder) itemView.getTag();
        // Stops the previous video before the player gets a new URL.
        mVideoView.release();
        mController.addControlComponent(viewHolder.mTikTokView, true);
        viewHolder.title.setText(stringDecrypt("", 59));
        mVideoView.setUrl(String.valueOf(listmap.get(position).get(stringDecrypt("", 59))));
        // addView throws if the view already has a parent, so the player is detached from the
        // previous item's container first; index 0 places it beneath that item's other children.
        Utils.removeViewFormParent(mVideoView);
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Set after playback starts, so the page callbacks compare against the position now
        // playing.
        mCurPos = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the activity is destroyed.
        mVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
