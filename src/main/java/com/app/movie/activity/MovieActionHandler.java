/*
 * Implements four callback interfaces in one class, so one object can act as tab configurator,
 * listener-group event, codec scorer and accessibility command. Only invoke() reads kind; the
 * other methods each cast target to one fixed type, so an instance works only for the interface
 * whose target type it was built with.
 */
package com.app.movie.activity;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.regex.Pattern;

import codec.CodecDetails;
import codec.CodecLookup;

import event.ListenerGroup;

import player.PlaybackDeviceInfo;
import player.PlaybackState;
import player.PlayerController;
import player.PlayerCore;
import player.TrackFormat;

import session.SessionListener;

final public class MovieActionHandler implements TabLayoutMediator.TabConfigurationStrategy, ListenerGroup.Event, CodecLookup.Scorer, AccessibilityViewCommand {
    // Selects which listener call invoke() makes.
    public final int kind;
    public final Object target;

    public MovieActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MovieActivity.configureTab((MovieActivity) target, tab, position);
    }

    @Override
    public final void invoke(Object item) {
        // Kind 1 reports the playing state worked out from target, kind 2 passes target on as
        // device info, and any other kind ignores target and signals onCleared to a session
        // listener.
        switch (this.kind) {
            case 1:
                ((PlayerController.Listener) item).onIsPlayingChanged(PlayerCore.isPlaying((PlaybackState) this.target));
                break;
            case 2:
                ((PlayerController.Listener) item).onDeviceInfoChanged((PlaybackDeviceInfo) this.target);
                break;
            default:
                ((SessionListener) item).onCleared();
                break;
        }

    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.ﻝبـق((BottomSheetDragHandleView) target, view, arguments);
    }

    // 1 if the codec supports the format, 0 if not, -1 if the query fails.
    @Override
    public final int getResult(Object item) {
        // The format comes from the stored target, while the codec under test arrives as the
        // argument.
        TrackFormat format = (TrackFormat) target;
        CodecDetails details = (CodecDetails) item;
        Pattern pattern = CodecLookup.CODEC_PATTERN;
        // Starts at -1 so that a QueryException thrown by the support check leaves -1 as the
        // result.
        int result = -1;
        try {
            result = details.supportsFormat(format) ? 1 : 0;
        } catch (CodecLookup.QueryException e) {}
        return result;
    }
}
