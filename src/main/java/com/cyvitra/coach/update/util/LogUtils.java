/*
 * Writes an error-level message to the Android log under the given tag.
 */
package com.cyvitra.coach.update.util;

import android.util.Log;

public class LogUtils {

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
