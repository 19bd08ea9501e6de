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
 * The loading dialogs paint their window with a hidden colour string, which is "" here and which
 * Color.parseColor rejects; tests that go past a loading dialog read "" as transparent.
 */
@Implements(Color.class)
public class HiddenColorShadow extends ShadowColor {

    @Implementation
    protected static int parseColor(String colorString) {
        return colorString.isEmpty() ? Color.TRANSPARENT : reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
