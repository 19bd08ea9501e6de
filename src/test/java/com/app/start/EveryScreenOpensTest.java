package com.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.app.ui.FirstActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The joined app: every screen in the manifest opens from an Intent, after the splash's config has loaded. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {
    // The toolbox index and the game tabs build their rows from maps whose hidden keys all collapse
    // into one entry, so a row cannot be bound; ToolActivityTest and GameActivityTest cover them.
    private static final List<String> ROWS_FROM_HIDDEN_KEYS = List.of(
            "com.app.utility.tool.ToolActivity", "com.app.ui.GameActivity");

    @After
    public void forgetTheConfig() {
        FirstActivity.config = new HashMap<>();
        FirstActivity.atlas_api.clear();
        FirstActivity.movies_api.clear();
        FirstActivity.movies.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInTheManifestOpens() throws Exception {
        // A loaded config: every key is hidden (""), so one value answers them all; the parse
        // screens need their API lists.
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", "{}");
        FirstActivity.config = entry;
        FirstActivity.atlas_api.add(entry);
        FirstActivity.movies_api.add(entry);
        FirstActivity.movies.add(entry);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo activity : activities) {
            if (ROWS_FROM_HIDDEN_KEYS.contains(activity.name)) continue;
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
            try {
                Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
            } catch (RuntimeException e) {
                failed.add(activity.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
