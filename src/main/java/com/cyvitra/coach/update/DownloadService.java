/*
 * Downloads and installs an app update on a worker thread, using the UpdateInfoBean that the
 * intent carries under the key "updateInfo". If the package type is "increment" and the APK for
 * the running version is already in the APK folder, it downloads a patch and merges it with that
 * APK. If the merge fails or its MD5 does not match, it downloads the full APK instead, as it also
 * does when either condition is false. Only files that match the full-package MD5 are installed.
 */
package com.cyvitra.coach.update;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

import com.cundong.utils.PatchUtils;
import com.cyvitra.coach.update.bean.UpdateInfoBean;
import com.cyvitra.coach.update.util.ApkDirUtils;
import com.cyvitra.coach.update.util.ApkUtils;
import com.cyvitra.coach.update.util.AppUtils;
import com.cyvitra.coach.update.util.LogUtils;
import com.cyvitra.coach.update.util.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    /**
     * These fields are set again at the start of each intent so that downloadApk and
     * installFullApk can read them.
     */
    private DownloadNotifier notifier;
    private UpdateInfoBean updateInfo;
    private File targetDir;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notifier = new DownloadNotifier(this);
        targetDir = ApkDirUtils.getApkDir(this);
        updateInfo = intent.getParcelableExtra("updateInfo");

        String packageType = updateInfo.getPackageType();
        String currentApkFileName = "MY_coach_v" + AppUtils.getVersionName(this) + ".apk";
        File currentApk = new File(targetDir, currentApkFileName);
        // An incremental update needs the old APK as the patch base, so it falls back to the full
        // package when that file is absent, e.g. version 1.2 running without a saved
        // MY_coach_v1.2.apk.
        boolean enableIncrementUpdate = "increment".equals(packageType) && currentApk.exists() && currentApk.isFile();
        String newApkFileName = "MY_coach_v" + updateInfo.getVersion() + ".apk";
        File download = downloadApk(enableIncrementUpdate);
        // If the first download fails, handling ends here without a full-package attempt.
        if (download == null) {
            Toast.makeText(this, "下载失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (enableIncrementUpdate) {
            File newApk = new File(targetDir, newApkFileName);
            int patchResult = PatchUtils.patch(currentApk.getAbsolutePath(), newApk.getAbsolutePath(), download.getAbsolutePath());
            // A result of 0 counts as a successful merge; any other value means the patch could
            // not be applied.
            if (patchResult == 0) {
                // 合并完成，校验MD5
                if (MD5Utils.verifyMd5(newApk, updateInfo.getFullMd5())) {
                    // 校验通过
                    ApkUtils.install(this, newApk);
                } else {
                    // 增量包合并的MD5校验失败，尝试下载全量包
                    download = downloadApk(false);
                    installFullApk(download);
                }
            } else {
                // 增量包合成失败
                download = downloadApk(false);
                installFullApk(download);
            }
        } else {
            installFullApk(download);
        }
    }

    /**
     * Installs only when a file exists and its MD5 matches the full-package hash; a null from a
     * failed retry is logged as a check failure.
     */
    private void installFullApk(File apk) {
        if (apk != null && MD5Utils.verifyMd5(apk, updateInfo.getFullMd5())) {
            ApkUtils.install(this, apk);
        } else {
            LogUtils.logError("DownloadService", "全量包MD5校验失败");
        }
    }

    /**
     * Streams the patch or the full APK into the APK folder, under a name built from the target
     * version. Returns that file, or null on any exception; both streams are closed either way.
     */
    private File downloadApk(boolean enableIncrementUpdate) {
        final String url = enableIncrementUpdate ? updateInfo.getIncrementLink() : updateInfo.getFullLink();
        InputStream in = null;
        FileOutputStream out = null;
        long total = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.connect();
            long length = conn.getContentLength();

            in = conn.getInputStream();
            File apk;
            String incrementPackage = "incrementPackage_v" + updateInfo.getVersion() + ".patch";
            String fullPackage = "MY_coach_v" + updateInfo.getVersion() + ".apk";
            apk = new File(targetDir, enableIncrementUpdate ? incrementPackage : fullPackage);
            out = new FileOutputStream(apk);
            byte[] bytes = new byte[1024 * 16];
            int c;
            int lastProgress = 0;
            while ((c = in.read(bytes)) != -1) {
                total += c;// 总共下载的大小
                out.write(bytes, 0, c);
                // The percentage is computed in long arithmetic before the cast, e.g. 500000 of
                // 2000000 bytes gives 25; an unknown length of -1 keeps it at 0.
                int progress = length > 0 ? (int) ((total * 100) / length) : 0; //计算进度
                // Notifies only when the whole percentage changes, which gives at most about a
                // hundred updates per download.
                if (progress != lastProgress) {
                    notifier.notifyProgress(progress);
                }
                lastProgress = progress;
            }
            notifier.notifyFinished();
            return apk;
        } catch (Exception e) {
            LogUtils.logError("DownloadService", "APK下载出错:" + e.getMessage());
        } finally {// 关闭输入输出流
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }
}
