/*
 * Rebuilds objects from a Bundle for the Bundleable.Creator interface and also formats slider
 * labels. With selector 1, fromBundle decodes a rating whose subclass is chosen by an int type
 * code. Any other selector decodes a TrackSelectionOverride from a nested TrackGroup bundle plus
 * an int array. formatValue ignores selector and delegates to LedActivity.
 */
package com.app.tool.activity;

import android.os.Bundle;
import android.support.v4.media.ufeddu628u640u642_2;

import java.util.Collections;
import java.util.List;

import media.Bundleable;
import media.HeartRating;
import media.PercentageRating;
import media.Rating;
import media.StarRating;
import media.ThumbRating;
import primitives.Ints;
import selection.TrackSelectionOverride;
import com.google.android.material.slider.LabelFormatter;
import source.TrackGroup;
import util.Assertions;

public final class RatingBundleCreator implements LabelFormatter, Bundleable.Creator {

    public final int selector;

    public RatingBundleCreator(int selector) {
        this.selector = selector;
    }

    @Override
    public final String formatValue(float f) {
        return LedActivity.formatLabel(f);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (selector) {
            default:
                // Keys are indices written in base 36, so 0 and 1 become the strings "0" and "1".
                Bundle b = bundle.getBundle(Integer.toString(0, 36));
                // Calling getClass on a missing nested bundle throws NullPointerException, so an
                // absent key fails here rather than inside TrackGroup parsing.
                b.getClass();
                TrackGroup ratingBuilder = (TrackGroup) TrackGroup.CREATOR.fromBundle(b);
                int[] iArr = bundle.getIntArray(Integer.toString(1, 36));
                iArr.getClass();
                // An empty array maps to the shared empty list; otherwise the whole array, from
                // index 0 to its length, is wrapped as a List of Integer.
                List<Integer> commentReaction = iArr.length == 0 ? Collections.emptyList() : new Ints.IntArrayAsList(0, iArr.length, iArr);
                return new TrackSelectionOverride(ratingBuilder, commentReaction);

            case 1:
                // The rating type is stored under key "0"; each type re-checks it while reading its own fields.
                int ratingStyle = bundle.getInt(Integer.toString(0, 36), -1);
                Rating ratingValue;
                switch (ratingStyle) {
                    case 0:
                        boolean value0 = bundle.getInt(HeartRating.keyForField(0), -1) == 0;
                        Assertions.checkArgument(value0);
                        // When the flag under field 1 is false, the no-arg HeartRating is used and
                        // field 2 is never read.
                        ratingValue = bundle.getBoolean(HeartRating.keyForField(1), false)
                                ? new HeartRating(bundle.getBoolean(HeartRating.keyForField(2), false))
                                : new HeartRating();
                        break;
                    case 1:
                        boolean value1 = bundle.getInt(Integer.toString(0, 36), -1) == 1;
                        Assertions.checkArgument(value1);
                        float maxStars1 = bundle.getFloat(Integer.toString(1, 36), -1f);
                        // The -1f default marks an absent value, so a bundle without key "1"
                        // yields the no-arg PercentageRating.
                        ratingValue =  (maxStars1 == -1f)?  new PercentageRating():
                                 new PercentageRating(maxStars1);
                        break;
                    case 2:
                        boolean value2 = bundle.getInt(StarRating.keyForField(0), -1) == 2;
                        Assertions.checkArgument(value2);
                        // Missing values default to 5 for the maximum and -1f for the rating; a
                        // bundle holding only the type code therefore gives new StarRating(5).
                        int maxStars2 = bundle.getInt(StarRating.keyForField(1), 5);
                        float rating2 = bundle.getFloat(StarRating.keyForField(2), -1f);

                        ratingValue =  (rating2 == -1f) ? new StarRating(maxStars2):
                                 new StarRating(rating2, maxStars2);

                        break;
                    case 3:
                        // Type 3 hands the whole bundle to ThumbRating's own creator, with no type
                        // check at this level.
                        ratingValue = (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                        break;
                    default:
                        throw new IllegalArgumentException(ufeddu628u640u642_2.بﺙذن("Unknown RatingType: ", ratingStyle));
                }

                return ratingValue;
        }
    }
}
