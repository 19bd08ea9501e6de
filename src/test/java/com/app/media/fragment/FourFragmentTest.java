/*
 * Robolectric test of the FourFragment inside MainActivity: it sets the static FirstActivity
 * fields the screens read, clicks one and itemFour and checks which activities were started, then
 * puts one 2048-byte file in the cache, clicks three and waits for the file to go and a toast to
 * appear.
 */
package com.app.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.format.Formatter;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.FirstActivity;
import com.app.ui.HiddenColorShadow;
import com.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class FourFragmentTest {
    @Test
    public void theMeTabOpensItsLinksAndTheDownloadsAndClearsTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put("", "1.0");
        FirstActivity.fourItem = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FirstActivity.fourItem.add(new HashMap<>());
            FirstActivity.fourItem.get(i).put("", "");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FourFragment me = (FourFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FourFragment).findFirst().get();

        me.binding.one.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        me.binding.itemFour.performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Emptying the cache first makes its size exactly the 2048 bytes written below; walking
        // paths in reverse sorted order deletes each folder's contents before the folder.
        for (File old : app.getCacheDir().listFiles()) {
            Files.walk(old.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
        File junk = new File(app.getCacheDir(), "junk/page.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[2048]);
        me.binding.three.performClick();
        // Stops waiting once the file is gone and a toast exists, or after 100 rounds of 50 ms
        // looper time plus a 20 ms real sleep.
        for (int i = 0; i < 100 && (junk.exists() || ShadowToast.getLatestToast() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertFalse(junk.exists());
        // The toast must show 2048 bytes formatted as Formatter does, the size of the lone file
        // that was cleared.
        assertEquals(Formatter.formatFileSize(app, 2048), ShadowToast.getTextOfLatestToast());
    }
}
