/*
 * One object fills several single-method roles: it rebuilds a track group or color info from a
 * Bundle, supplies a one-element extractor array, wraps basic tab listeners and formats slider
 * labels. Only restoreFromBundle reads the kind, and the other methods act the same for every
 * instance. Bundle keys are small integers written in base 36, so key 0 is the string "0" and key
 * 3 is "3".
 */
package com.app.ui;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.ufeddu628u640u642_2;

import java.util.ArrayList;
import java.util.Map;

import extractor.ExtractorFactory;

import tabs.TabListener;

import player.TrackFormat;

import collect.ReadOnlyList;

public final class BundleRestorer implements com.google.android.material.slider.LabelFormatter, ExtractorFactory, player.Bundleable.Creator, ufeddu628u640u642_2.ufeafufeb5u62aufedd_2 {
    /**
     * Chooses the restore branch: 2 builds a TrackGroup, and any other value builds ColorInfo.
     */
    public final int kind;

    public BundleRestorer(int kind) {
        this.kind = kind;
    }

    @Override

    public final player.Bundleable restoreFromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2: {
                ArrayList<Bundle> trackBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final ReadOnlyList tracks;
                // A missing track list yields an empty list rather than null, so TrackGroup then
                // gets a zero-length array.
                if (trackBundles == null) {
                    collect.ListCursors.Cursor defaultCursor = collect.ListCursors.DEFAULT;
                    tracks = collect.RegularList.EMPTY;
                } else {
                    tracks = util.BundleUtil.fromBundleList(TrackFormat.CREATOR, trackBundles);
                }
                // The string under key "1" falls back to "" when it is absent.
                String trackSelectionParametersDefaultValue = bundle.getString(Integer.toString(1, 36), "");
                return new source.TrackGroup(trackSelectionParametersDefaultValue, (TrackFormat[]) tracks.toArray(new TrackFormat[0]));
            }
            default: {
                // ColorInfo arguments are read from keys 0, 3, 1 and 2 in that order, and a
                // missing int becomes -1.
                return new video.ColorInfo(
                        bundle.getInt(Integer.toString(0, 36), -1),
                        bundle.getByteArray(Integer.toString(3, 36)),
                        bundle.getInt(Integer.toString(1, 36), -1),
                        bundle.getInt(Integer.toString(2, 36), -1));
            }
        }
    }

    public final extractor.Extractor[] createSources() {
        return new extractor.Extractor[] {
                new parser.StreamExtractor(0)
        };
    }

    @Override

    public final TabListener ﻝبـق(TabListener child) {
        int maxLabelLines = MaskableFrameLayout.ﻍبﺯﺫ;
        if (child instanceof tabs.BasicTabListener) {
            // Only a BasicTabListener is wrapped, using its value, and any other listener is
            // returned unchanged.
            child = new tabs.WrappingTabListener(((tabs.BasicTabListener) child).value);
        }
        return child;
    }
    @Override

    public final extractor.Extractor[] getSources(Uri storageDirectory, Map requestHeaders) { return createSources(); }

    @Override
    public final String formatValue(float value) {
        return MusicKgActivity.formatLabel(value);
    }
}
