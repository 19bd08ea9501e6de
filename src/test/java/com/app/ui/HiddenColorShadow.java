/*
 * Replaces Color.parseColor for the tests that list it in @Config(shadows). It calls the real
 * method through Robolectric's reflector. A string that cannot be parsed becomes transparent
 * instead of an exception.
 */
package com.app.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowColor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The app's colour strings are hidden: the loading dialogs paint their window with one, which is ""
 * here, and the tool tiles read theirs from maps whose hidden keys all collapse into one entry.
 * Color.parseColor rejects what they get; under this host it reads such a string as transparent.
 * Set for every test and the start command in robolectric.properties.
 */
@Implements(Color.class)
public class HiddenColorShadow extends ShadowColor {

    @Implementation
    protected static int parseColor(String colorString) {
        try {
            // @Direct calls Android's own parseColor, which skips this shadow and avoids
            // recursion; a valid string such as #FF0000 parses as usual.
            return reflector(ColorReflector.class).parseColor(colorString);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * A reflector interface that Robolectric implements at runtime to reach Color's static method
     * directly.
     */
    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
