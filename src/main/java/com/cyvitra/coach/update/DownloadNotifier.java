/*
 * Shows download progress as one ongoing notification, then turns it into a finished notice the
 * user can dismiss. Both methods reuse one builder and NOTIFICATION_ID, so each call replaces the
 * last notification, and the finished notice keeps the last progress value set.
 */
package com.cyvitra.coach.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

class DownloadNotifier {
    private static final int NOTIFICATION_ID = 1;
    private final NotificationManager manager;
    private final Notification.Builder builder;

    DownloadNotifier(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context).setContentTitle("正在下载新版本")
                .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true);
    }

    void notifyProgress(int progress) {
        // Progress is read as a percentage: the bar's maximum is 100 and it is determinate.
        manager.notify(NOTIFICATION_ID, builder.setProgress(100, progress, false).build());
    }

    void notifyFinished() {
        manager.notify(NOTIFICATION_ID, builder.setContentTitle("下载完成")
                .setSmallIcon(android.R.drawable.stat_sys_download_done).setOngoing(false).build());
    }
}
