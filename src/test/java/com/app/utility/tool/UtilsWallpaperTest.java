package com.app.utility.tool;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsWallpaperTest {
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void theHomeAndLockWallpapersAreReadForSaving() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        manager.setBitmap(solid(40, 30, Color.RED), null, true, WallpaperManager.FLAG_SYSTEM);
        manager.setBitmap(solid(20, 10, Color.BLUE), null, true, WallpaperManager.FLAG_LOCK);
        Bitmap home = Utils.getWallpaper_1(context);
        assertEquals(40, home.getWidth());
        assertEquals(Color.RED, home.getPixel(5, 5));
        Bitmap lock = Utils.getWallpaper_2(context);
        assertEquals(20, lock.getWidth());
        assertEquals(Color.BLUE, lock.getPixel(5, 5));
    }
}
