/*
 * Plays one address in a video view with an ExoPlayer-based player factory and the standard
 * controller. initActivity reads the three extras, builds the controller from the title and live
 * flag, attaches it, sets the address and starts; the lifecycle methods then pause, resume and
 * release the same view, so playback follows the activity. Back presses go to the video view
 * first.
 */
package com.app.movie.activity;

import android.os.Bundle;
import android.view.View;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityPlayerBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Full-screen player. Callers put three extras: the address, the title and whether it is a live
 * stream (IPTV channels: true; a sniffed video: false), which gives live controls instead of the
 * seek bar.
 * <p>
 * The callers' extra keys are hidden strings and so all empty here; the reads use the same keys.
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    public static final String EXTRA_URL = "";
    public static final String EXTRA_TITLE = "";
    public static final String EXTRA_LIVE = "";

    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Hides both system bars for full-screen playback.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        boolean live = getIntent().getBooleanExtra(EXTRA_LIVE, false);
        // The factory is set before the address and start, so the player comes from it.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        // A missing title becomes empty text, and a missing live flag counts as false.
        controller.addDefaultControlComponent(title == null ? "" : title, live);
        binding.videoview.setVideoController(controller);
        binding.videoview.setUrl(url);
        binding.videoview.start();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the video view reports that it did not handle the back
        // press.
        if (!binding.videoview.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the activity is gone; no call on the view may follow.
        binding.videoview.release();
    }

    /** Switches between full screen and the window. */
    public static void onButtonClick(PlayerActivity activity, View view) {
        if (activity.binding.videoview.isFullScreen()) {
            activity.binding.videoview.stopFullScreen();
        } else {
            activity.binding.videoview.startFullScreen();
        }
    }

    public static void onViewClick(PlayerActivity activity, View view) {
        activity.onBackPressed();
    }
}
