/*
 * Registers three packages with Robolectric's shadow package manager, one flagged as a system app,
 * and then opens AppManagerActivity. It checks that the list leaves the system app out, sorts the
 * rows by label, and that tapping a row opens an action dialog whose second entry starts the
 * system app-details screen for that package. install runs before the activity is built, so the
 * packages already exist when the list loads.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.databinding.ItemAppManagerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {
    @Test
    public void listsInstalledAppsByNameAndOpensTheirDetails() throws InterruptedException {
        install("org.example.zebra", "Zebra", 0);
        install("org.example.apple", "Apple", 0);
        install("org.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.binding.rv;
        // The list fills asynchronously, so this polls up to 500 times, 10 ms apart (about five
        // seconds), and idles the main looper each time so a posted result gets delivered.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out at 480 x 1600 makes the RecyclerView create its child views;
        // without this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(3, list.getAdapter().getItemCount()); // the two apps and this one, not the system app
        ItemAppManagerBinding first = ItemAppManagerBinding.bind(list.getChildAt(0));
        assertEquals("Apple", first.name.getText().toString());

        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView actions = dialog.getListView();
        // Position 1 is the dialog's second action, which the test expects to open the app-details
        // settings for the tapped app.
        actions.performItemClick(actions.getChildAt(1), 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.example.apple", details.getDataString());
    }

    /**
     * Builds a PackageInfo whose ApplicationInfo carries the label the list sorts on and the flags
     * it filters on, then registers it with the shadow package manager.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // No file exists under /nonexistent, so no real APK backs the package.
        info.applicationInfo.sourceDir = "/nonexistent/" + packageName + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
