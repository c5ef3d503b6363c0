/*
 * Starts an update check in manual mode, so it shows progress and no-update feedback; a null
 * context is only logged.
 */
package com.cyvitra.coach.update;

import android.content.Context;

import com.cyvitra.coach.update.util.LogUtils;

public class UpdateChecker {

    public static void checkForUpdate(final Context context) {
        if (context != null) {
            new UpdateCheckTask(context, true).execute();
        } else {
            LogUtils.logError("UpdateChecker", "The context is null");
        }
    }

}
