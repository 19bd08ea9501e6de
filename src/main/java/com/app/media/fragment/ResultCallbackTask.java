/*
 * Bundles three callback roles around one target object: a slider label formatter delegating to
 * SniffAudioFragment.formatProgress, an activity-result handler that forwards the returned Uri to
 * one of two picture activities, and a function adding target as an item to the MusicPlayer it
 * receives. The type of target depends on the role, so each instance suits only one.
 */
package com.app.media.fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.app.tool.activity.PictureCompressActivity;
import com.app.tool.activity.PictureTextActivity;

import music.MusicPlayer;

import com.google.android.material.slider.LabelFormatter;

import util.Functions;

public final class ResultCallbackTask implements LabelFormatter, ActivityResultCallback, Functions.Function1 {
    public final int index;
    public final Object target;

    @Override
    public final String formatProgress(float f) {
        return SniffAudioFragment.formatProgress((SniffAudioFragment) this.target, f);
    }

    @Override
    public final void onActivityResult(Object uri) {
        // Index 1 selects PictureCompressActivity; every other index, 0 included, goes to
        // PictureTextActivity.
        switch (this.index) {
            case 1:
                PictureCompressActivity.handleResult((PictureCompressActivity) this.target, (Uri) uri);
                return;
            default:
                PictureTextActivity.handleResult((PictureTextActivity) this.target, (Uri) uri);
                return;
        }
    }

    @Override
    public final void invoke(Object it) {
        ((MusicPlayer) it).addItem((MusicPlayer.Item) this.target);
    }

    public ResultCallbackTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
