package com.app.movie.activity;

import android.net.Uri;
import android.os.Bundle;

import com.app.tool.activity.LedActivity;
import com.bumptech.glide.u641ufecdufea5ufed9_2;

import java.lang.reflect.Constructor;
import java.util.Map;

import event.ListenerGroup;

import extractor.ContainerExtractor;
import extractor.ExtractorFactory;
import extractor.ExtractorRegistry;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.android.material.slider.LabelFormatter;

import player.BundleValue;
import player.PlayerController;

import sniffer.VideoSniffRunnable;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import video.VideoFrameSize;

/**
 * One object serves several single-method interfaces. The constructor argument is not stored, so
 * all instances behave alike.
 */
public final class MidiExtractorProvider implements LabelFormatter, ListenerGroup.Event, BundleValue.Creator, ExtractorRegistry.Loader.ConstructorSource, ExtractorFactory {

    public static u641ufecdufea5ufed9_2 getExtractorFactory(int a, boolean b, u641ufecdufea5ufed9_2 c) {
        return c.ضتﻭذ(DrawableTransitionOptions.fromTransformation(new DrawableCrossFadeFactory(a, b)));
    }

    @Override
    public BundleValue fromBundle(Bundle bd) {
        // The keys are base-36 digits, which gives "0" to "3". Missing ints default to 0 and the
        // missing float to 1.0f.
        return new VideoFrameSize(bd.getInt(Integer.toString(0, 36), 0), bd.getInt(Integer.toString(1, 36), 0), bd.getInt(Integer.toString(2, 36), 0), bd.getFloat(Integer.toString(3, 36), 1.0f));
    }

    public ContainerExtractor[] createExtractors() {
        // Each call builds a new array holding a fresh VideoSniffRunnable, so callers get their
        // own copy.
        return new ContainerExtractor[]{new VideoSniffRunnable()};
    }

    // Looks up the MIDI extractor by reflection.
    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorRegistry.EXTRACTOR_ORDER;
        // Throws ClassNotFoundException when the class is absent, ClassCastException if it is not
        // a ContainerExtractor, and NoSuchMethodException without a public no-arg constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor();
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
        ((PlayerController.Listener) item).onRenderedFirstFrame();
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // The uri and map are not used, so every source gets the same single sniffing extractor.
        return createExtractors();
    }

    @Override
    public String invoke(float f) {
        return LedActivity.formatLabel(f);
    }
}
