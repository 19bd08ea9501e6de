package com.app.movie.activity;

import android.os.Bundle;

import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.Constructor;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.extractor.Extractor;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.android.material.slider.LabelFormatter;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * One object serves several single-method interfaces. The constructor argument is not stored, so
 * all instances behave alike.
 */
public final class MidiExtractorProvider implements LabelFormatter, ListenerSet.Event, Bundleable.Creator {

    public static RequestBuilder getExtractorFactory(int a, boolean b, RequestBuilder c) {
        return c.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(a).setCrossFadeEnabled(b).build()));
    }

    @Override
    public Bundleable fromBundle(Bundle bd) {
        // The keys are base-36 digits, which gives "0" to "3". Missing ints default to 0 and the
        // missing float to 1.0f.
        return new VideoSize(bd.getInt(Integer.toString(0, 36), 0), bd.getInt(Integer.toString(1, 36), 0), bd.getInt(Integer.toString(2, 36), 0), bd.getFloat(Integer.toString(3, 36), 1.0f));
    }

    // Left out: the ExtractorsFactory branch (createExtractors, a fresh array with one extractor
    // of a kind that cannot be told) and the extractor order read below; both are
    // DefaultExtractorsFactory's private code, and nothing in the app uses them.

    // Looks up the MIDI extractor by reflection.
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the class is absent, ClassCastException if it is not
        // an Extractor, and NoSuchMethodException without a public no-arg constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }

    public MidiExtractorProvider(int kind) {}

    /**
     * Token codes 1 to 10 are named. Any other code returns the literal string "null", not a null
     * reference.
     */
    public static String tokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 and 2 are named, and any other code yields the string "null".
     */
    public static String typeName(int i) {
        switch (i) {
            case 1:
                return "SUPERTYPE";
            case 2:
                return "COMMON";
            default:
                return "null";
        }
    }

    @Override
    public void invoke(Object item) {
        ((Player.Listener) item).onRenderedFirstFrame();
    }

    @Override
    public String getFormattedValue(float f) {
        // LedActivity keeps this label formatter as a lambda of its own.
        return String.valueOf((int) f);
    }
}
