package com.app.movie.activity;

import android.net.Uri;
import android.os.Bundle;

import com.app.tool.activity.LedActivity;
import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.Constructor;
import java.util.Map;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.extractor.Extractor;
// extractor.ExtractorFactory (ExoPlayer's ExtractorsFactory): see createExtractors below.
// extractor.ExtractorRegistry (DefaultExtractorsFactory): its ExtensionLoader and order are not public.

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.android.material.slider.LabelFormatter;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;

// sniffer.VideoSniffRunnable: one of ExoPlayer's extractors; which one cannot be told.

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

    // Left out: the ExtractorsFactory branch (a fresh array with one extractor of a kind that
    // cannot be told) is ExoPlayer's own code and nothing in the app uses it.
    // public ContainerExtractor[] createExtractors() {
    //     // Each call builds a new array holding a fresh VideoSniffRunnable, so callers get their
    //     // own copy.
    //     return new ContainerExtractor[]{new VideoSniffRunnable()};
    // }

    // Looks up the MIDI extractor by reflection.
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // int[] order = ExtractorRegistry.EXTRACTOR_ORDER; (private to DefaultExtractorsFactory)
        // Throws ClassNotFoundException when the class is absent, ClassCastException if it is not
        // a ContainerExtractor, and NoSuchMethodException without a public no-arg constructor.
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

    // @Override
    // public ContainerExtractor[] createExtractors(Uri uri, Map map) {
    //     // The uri and map are not used, so every source gets the same single sniffing extractor.
    //     return createExtractors();
    // }

    @Override
    public String getFormattedValue(float f) {
        // LedActivity keeps this label formatter as a lambda of its own.
        return String.valueOf((int) f);
    }
}
