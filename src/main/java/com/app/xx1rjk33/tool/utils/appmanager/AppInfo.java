/*
 * Holds an installed app's label, icon, ApplicationInfo and version name. The constructor sets
 * them once and the getters only read them afterwards. The icon and the ApplicationInfo are kept
 * as the references passed in.
 */
package com.app.xx1rjk33.tool.utils.appmanager;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One installed app, as the app manager lists it. */
public class AppInfo {
    private final String appName;
    private final Drawable appIcon;
    private final ApplicationInfo applicationInfo;
    private final String versionName;

    public AppInfo(String appName, Drawable appIcon, ApplicationInfo applicationInfo, String versionName) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.applicationInfo = applicationInfo;
        this.versionName = versionName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public String getVersionName() {
        return versionName;
    }
}
