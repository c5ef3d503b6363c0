/*
 * Returns the app-specific external files subdirectory "apk", first creating it and any missing
 * parent directories.
 */
package com.cyvitra.coach.update.util;

import android.content.Context;

import java.io.File;

public class ApkDirUtils {

    public static File getApkDir(Context context) {
        File dir = context.getExternalFilesDir("apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
