/*
 * Lists the user-installed apps and offers actions for each one. initActivity builds the adapter
 * over an empty list and then starts a thread running runTask. runTask reads the package list,
 * drops system apps, sorts by label and hands the result back to the adapter on the UI thread. A
 * tap goes through onItemClick to showAppInfo, whose dialog launches the app, opens its system
 * details screen or starts the uninstall flow, all keyed by the package name.
 */
package com.app.tool.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.R;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityAppManagerBinding;
import com.app.xx1rjk33.tool.adapter.AppManagerAdapter;
import com.app.xx1rjk33.tool.utils.appmanager.AppInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/** App manager: the installed (non-system) apps by name; a tap offers open, app details and uninstall. */
public class AppManagerActivity extends BaseActivity<ActivityAppManagerBinding> {

    /** A receiver of clicks on one app of the list. */
    public interface ItemListener {
        void onItemClick(View view, AppInfo app, int position);
    }

    /**
     * Collation follows the China locale rules instead of raw UTF-16 order, so mixed Chinese and
     * Latin labels sort as that locale expects.
     */
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);
    private final ArrayList<AppInfo> apps = new ArrayList<>();
    private AppManagerAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons unless uiMode is exactly 33; any other
        // combination of mode bits keeps them dark.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.app_manager_title));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));
        adapter = new AppManagerAdapter(apps);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        // The adapter must exist before this thread starts, because runTask writes its result
        // through activity.adapter.
        new Thread(() -> runTask(this)).start();
    }

    /** Reads the installed apps (off the main thread) and shows them sorted by name. */
    public static void runTask(AppManagerActivity activity) {
        PackageManager pm = activity.getPackageManager();
        ArrayList<AppInfo> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Entries without ApplicationInfo and any package with FLAG_SYSTEM set are skipped, so
            // preinstalled system apps never appear.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            list.add(new AppInfo(String.valueOf(app.loadLabel(pm)), app.loadIcon(pm), app, info.versionName));
        }
        list.sort(AppManagerActivity::compareApps);
        // PackageManager queries and icon loading stay on the worker thread; only the adapter
        // update and the count subtitle run on the UI thread.
        activity.runOnUiThread(() -> {
            activity.adapter.setData(list);
            activity.binding.ctl.setSubtitle(activity.getString(R.string.app_manager_count, list.size()));
        });
    }

    public static int compareApps(AppInfo first, AppInfo second) {
        return COLLATOR.compare(first.getAppName(), second.getAppName());
    }

    public void onItemClick(View view, AppInfo app, int position) {
        showAppInfo(this, app);
    }

    public void onItemActionClick(View view, AppInfo app, int position) {
        openApp(view, app, position);
    }

    public void onClick(View view, AppInfo app, int position) {
        showAppInfo(this, app);
    }

    /** Starts the app, if it has a launcher screen. */
    public void openApp(View view, AppInfo app, int position) {
        // getLaunchIntentForPackage returns null for packages without a launcher entry, and a tap
        // on one of those does nothing.
        Intent launch = getPackageManager().getLaunchIntentForPackage(app.getApplicationInfo().packageName);
        if (launch != null) {
            startActivity(launch);
        }
    }

    public static void onItemClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        activity.onItemClick(view, app, position);
    }

    public static void onClick(AppManagerActivity activity, View view, AppInfo app, int position) {
        activity.onClick(view, app, position);
    }

    public static void onBackClick(AppManagerActivity activity, View view) {
        activity.onBackPressed();
    }

    /** The choices for one app: open it, its details in the system settings, uninstall it. */
    public static void showAppInfo(AppManagerActivity activity, AppInfo app) {
        // A package:<packageName> URI is what both the details-settings intent and the
        // ACTION_DELETE intent expect.
        Uri uri = Uri.fromParts("package", app.getApplicationInfo().packageName, null);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(app.getAppName())
                .setItems(R.array.app_manager_actions, (dialog, which) -> {
                    // Indexes follow the order of R.array.app_manager_actions; any index other
                    // than 0 or 1 falls through to uninstall.
                    if (which == 0) {
                        activity.openApp(null, app, -1);
                    } else if (which == 1) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_DELETE, uri));
                    }
                })
                .show();
    }
}
