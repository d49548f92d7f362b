// Stand-in for com.blankj.utilcode.util.AppUtils of AndroidUtilCode 1.x (com.blankj:utilcode 1.x;
// Maven Central serves only 1.30.7, built on androidx, which this android.support app can't use):
// facts of this or another installed app.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName() {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(Utils.getApp().getPackageName(), 0);
            return ai.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        return getAppVersionName(Utils.getApp().getPackageName());
    }

    /** Version name of the installed package; null when the name is blank or not installed. */
    public static String getAppVersionName(String packageName) {
        if (packageName == null || packageName.trim().length() == 0) {
            return null;
        }
        try {
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Version code of this app, or -1 when it cannot be read. */
    public static int getAppVersionCode() {
        try {
            PackageInfo pi = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
