/*
 * Runs one of three deferred actions by index. Index 0 forwards a tap to
 * TwoFragment.handleThreeTap, index 1 applies a TabUpdate to a TabState, and any other index
 * removes a Listener from a Dispatch.Callback's player. The TabState path counts outstanding
 * updates down in remaining and only rebuilds state when the count reaches zero. Until then it
 * records seek and reset details so that the final updateState call can report them.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentTwoBinding;

import java.util.Arrays;
import java.util.List;

import util.Checks;
import util.Flags;

import events.Listener;

import dispatch.Dispatch;

import source.MediaItem;

import player.ListTimeline;
import player.Playback;
import player.TabState;
import player.TabUpdate;
import player.Timeline;

public final class UpdateTabsTask implements Runnable {
    public final int index;
    public final Object target;
    public final Object value;

    @Override
    public final void run() {
        int i = this.index;
        Object item = this.value;
        Object owner = this.target;
        switch (i) {
            case 0:
                TwoFragment.handleThreeTap((TwoFragment) owner, (FragmentTwoBinding) item);
                return;
            case 1:
                TabState tabState = (TabState) owner;
                TabUpdate.Update update = (TabUpdate.Update) item;
                // Subtracts this update's delta and stores the result; with remaining 3, a delta
                // of 1 leaves 2 and defers, then a delta of 2 reaches 0 and processes.
                int remaining = tabState.remaining -= update.delta;
                boolean seek = update.seek;
                boolean changed = true;
                // Seek and reset details are stored even while remaining is non-zero, so a later
                // update that brings the count to zero still reports them.
                if (seek) {
                    tabState.lastMedia = update.media;
                    tabState.pending = true;
                }
                if (update.reset) {
                    tabState.lastIndex = update.index;
                }
                if (remaining == 0) {
                    Timeline timeline = update.playback.timeline;
                    // Moving from a non-empty to an empty timeline resets the stored window index
                    // to -1 and the position to 0.
                    if (!tabState.current.timeline.isEmpty() && timeline.isEmpty()) {
                        tabState.windowIndex = -1;
                        tabState.positionUs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((ListTimeline) timeline).items);
                        // The timeline must be a ListTimeline with exactly one item per entry;
                        // each entry then takes the item at its own position.
                        Checks.check(list.size() == tabState.entries.size());
                        for (int entryIndex = 0; entryIndex < list.size(); entryIndex++) {
                            ((TabState.Entry) tabState.entries.get(entryIndex)).timeline = (Timeline) list.get(entryIndex);
                        }
                    }
                    boolean pending = tabState.pending;
                    long startPositionUs = -9223372036854775807L;
                    if (pending) {
                        // A pending seek counts as changed unless the new media equals the current
                        // media and the new position equals the current window.
                        if (update.playback.media.equals(tabState.current.media)
                                && update.playback.position == tabState.current.window) {
                            changed = false;
                        }
                        if (changed) {
                            if (!timeline.isEmpty() && !update.playback.media.isPlaceholder()) {
                                Playback playback = update.playback;
                                MediaItem media = playback.media;
                                long position = playback.position;
                                Object mediaId = media.mediaId;
                                Timeline.Period period = tabState.period;
                                timeline.getPeriod(mediaId, period);
                                // Adds the period's duration for this media id to the playback
                                // position; position 500 with durationUs 2000 gives 2500.
                                startPositionUs = position + period.durationUs;
                            } else {
                                // Empty timelines and placeholder media keep the playback position
                                // unchanged.
                                startPositionUs = update.playback.position;
                            }
                        }
                    } else {
                        // With no pending seek, the start stays at Long.MIN_VALUE + 1 and the
                        // update is reported as unchanged.
                        startPositionUs = -9223372036854775807L;
                        changed = false;
                    }
                    // Clearing the flag before updateState means each seek is reported by only one
                    // update.
                    tabState.pending = false;
                    tabState.updateState(update.playback, 1, tabState.lastIndex, false, changed, tabState.lastMedia, startPositionUs, -1);
                }
                return;
            // Any index other than 0 and 1 lands here, with target a Dispatch.Callback and value a
            // Listener.
            default:
                Dispatch.Callback callback = (Dispatch.Callback) owner;
                Listener listener = (Listener) item;
                int flags = Flags.value;
                callback.player.removeListener(listener);
                return;
        }
    }

    public UpdateTabsTask(int index, Object target, Object value) {
        this.index = index;
        this.target = target;
        this.value = value;
    }
}
