/*
 * Shows the update prompt with the release notes, and when the user taps download it starts
 * DownloadService with the bean in the intent. A forced update offers only the download button,
 * and the dialog stays open after the tap. An optional update adds a cancel button, and the dialog
 * closes after either choice. Back presses and outside taps close neither dialog.
 */
package com.cyvitra.coach.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvitra.coach.R;
import com.cyvitra.coach.update.bean.UpdateInfoBean;

class UpdateDialog {
    static void showUpdateDialog(final Context context, final UpdateInfoBean updateInfoBean) {
        // An AlertDialog needs a live activity window, so nothing is shown for a non-activity
        // context or a finishing activity.
        if (!isActivityAlive(context)) {
            return;
        }
        // The forced branch returns after showing its dialog, so the optional dialog is never
        // built.
        if (updateInfoBean.isForcedUpdate()) {
            new AlertDialog.Builder(context).setTitle(R.string.android_auto_update_dialog_title)
                    .setMessage(updateInfoBean.getReleaseInfo())
                    .setPositiveButton(R.string.android_auto_update_dialog_btn_download,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startDownload(context, updateInfoBean);
                                }
                            }).setCancelable(false).show();
            return;
        }
        new AlertDialog.Builder(context).setTitle(R.string.android_auto_update_dialog_title)
                .setMessage(updateInfoBean.getReleaseInfo())
                .setPositiveButton(R.string.android_auto_update_dialog_btn_download,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownload(context, updateInfoBean);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(R.string.android_auto_update_dialog_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setCancelable(false)
                .show();
    }

    private static boolean isActivityAlive(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void startDownload(Context context, UpdateInfoBean bean) {
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        // The extra key "updateInfo" must match the key that DownloadService reads with
        // getParcelableExtra.
        intent.putExtra("updateInfo", bean);
        context.startService(intent);
    }
}
