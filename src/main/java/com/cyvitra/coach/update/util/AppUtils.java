/*
 * Reads the installed app's own version name from PackageManager; if the lookup fails, it logs the
 * error and returns an empty string.
 */
package com.cyvitra.coach.update.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logError("AppUtils", "获取版本号失败:" + e.getMessage());
            return "";
        }
    }
}
