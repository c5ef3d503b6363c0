/*
 * Tests the update flow end to end in Robolectric against a local UpdateServer reached through the
 * https proxy properties. It covers the checking dialog, optional and forced update dialogs, the
 * same-version toast, failed checks, version comparison, full downloads checked byte for byte, and
 * patch updates merged from a kept APK that fall back to the full APK. The helpers build on
 * AppStart: serve publishes a release, check and pressDownload drive the dialog, and installed
 * runs the download service and returns the bytes given to the installer.
 */
package com.cyvitra.coach.update;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitra.coach.AppStart;
import com.cyvitra.coach.MainActivity;
import com.cyvitra.coach.update.bean.UpdateInfoBean;
import com.cyvitra.coach.update.util.ApkDirUtils;
import com.cyvitra.coach.update.util.ApkUtils;
import com.facebook.react.ReactRootView;
import com.sun.net.httpserver.HttpServer;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import example.api.UpdateServer;
import io.sigpipe.jbsdiff.Diff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static final byte[] OLD = new byte[100000];
    static final byte[] NEW;

    static {
        // OLD is 100000 random bytes from a fixed seed, so it is the same on every run. NEW copies
        // it, padded with zeros to 120000 bytes, and changes byte 5, so it differs from OLD in
        // both content and length.
        new Random(1).nextBytes(OLD);
        NEW = Arrays.copyOf(OLD, 120000);
        NEW[5] = 9;
    }

    MainActivity activity;
    Application app;
    /**
     * Holds the latest server started; stop shuts it down after each test so its port is freed.
     */
    HttpServer server;
    File apk;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        app = activity.getApplication();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves a release through the update server replacement, which the app reaches as its proxy. */
    private void serve(byte[] bytes, String version, boolean forced, byte[] patch) throws Exception {
        File release = Files.createTempDirectory("release").toFile();
        apk = Files.write(new File(release, "coach.apk").toPath(), bytes).toFile();
        File patchFile = patch == null ? null : Files.write(new File(release, "coach.patch").toPath(), patch).toFile();
        // Port 0 lets the system pick a free port, which the proxy properties below then point at.
        server = UpdateServer.start(0, apk, version, "修复问题", forced, patchFile);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private AlertDialog check() throws Exception {
        AppStart.checkUpdate(activity);
        return AppStart.shownDialog();
    }

    private void pressDownload() throws Exception {
        check().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] installed() throws Exception {
        pressDownload();
        AppStart.runDownloadService(app);
        Intent installer = shadowOf(app).getNextStartedActivity();
        // Null when the download service started no installer, as after a failed or corrupt
        // download.
        if (installer == null) {
            return null;
        }
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer intent's file URI points at the APK on disk, and its bytes are returned
        // for comparison.
        return Files.readAllBytes(new File(installer.getData().getPath()).toPath());
    }

    private void keepCurrentApkAndServePatch(byte[] newApk) throws Exception {
        // The kept APK is named for version 1.0.0, the app's own version as the same-version test
        // shows, and holds OLD, the base the patch is diffed against.
        Files.write(new File(ApkDirUtils.getApkDir(activity), "MY_coach_v1.0.0.apk").toPath(), OLD);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(OLD, newApk, patch);
        // The full APK served is always NEW while the patch yields newApk, so any newApk other
        // than NEW makes the merged file differ from the full release.
        serve(NEW, "2.0.0", false, patch.toByteArray());
    }

    @Test
    public void startRunsTheAppAndJsCallToUpdateAppShowsTheCheckingDialog() throws Exception {
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof RNGestureHandlerEnabledRootView);
        assertEquals("CyviTraCoach", root.moduleName);
        serve(NEW, "1.0.0", false, null);
        AppStart.checkUpdate(activity);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("正在检查更新…", shadowOf(dialog).getMessage());
    }

    @Test
    public void newerVersionShowsOptionalDialogWhoseDownloadStartsTheService() throws Exception {
        serve(NEW, "2.0.0", false, null);
        AlertDialog dialog = check();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        assertEquals("修复问题", shadowOf(dialog).getMessage());
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("立即下载", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the started service intent carries the release info as a Parcelable extra.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.example/files/coach.apk", ((UpdateInfoBean) intent.getParcelableExtra("updateInfo")).getFullLink());
    }

    @Test
    public void forcedUpdateDialogOffersOnlyDownload() throws Exception {
        serve(NEW, "1.0.1", true, null);
        AlertDialog dialog = check();
        // A forced update hides the cancel button and makes the dialog non-cancelable, leaving
        // download as the only choice.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionShowsNoNewUpdateToast() throws Exception {
        serve(NEW, "1.0.0", false, null);
        assertNull(check());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestOrMalformedAnswerShowsNothing() throws Exception {
        serve(NEW, "2.0.0", false, null);
        // With the server stopped the request fails; the subclass then supplies a truncated JSON
        // answer. Neither case may show a dialog or any toast.
        server.stop(0);
        assertNull(check());
        new UpdateCheckTask(activity, true) {
            @Override
            protected String fetchUpdateInfo(Void... params) {
                return "{\"data\": ";
            }
        }.execute();
        AppStart.waitForCheck();
        assertNull(AppStart.shownDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void newerVersionComparesNumbersPartByPart() {
        assertTrue(ApkUtils.isNewerVersion("1.9.2", "1.10.0"));
        assertFalse(ApkUtils.isNewerVersion("1.10.0", "1.9.2"));
        assertFalse(ApkUtils.isNewerVersion("1.2", "1.2.0"));
        assertTrue(ApkUtils.isNewerVersion("1.2", "1.2.1"));
    }

    @Test
    public void fullApkIsDownloadedWithProgressVerifiedAndInstalled() throws Exception {
        serve(NEW, "2.0.0", false, null);
        assertArrayEquals(NEW, installed());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the notification id is reused, the one notification left holds the final
        // progress of 100.
        assertEquals(100, shadowOf(manager).getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void corruptOrFailedDownloadIsNotInstalled() throws Exception {
        serve(NEW, "2.0.0", false, null);
        // Overwrites the served file with OLD after the server has started; the service must not
        // install the bytes it downloads.
        Files.write(apk.toPath(), OLD);
        assertNull(installed());
        pressDownload();
        // Stopping the server once the dialog has shown makes the download itself fail, which ends
        // in a failure toast.
        server.stop(0);
        AppStart.runDownloadService(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patchIsMergedWithTheKeptApkAndInstalled() throws Exception {
        keepCurrentApkAndServePatch(NEW);
        assertArrayEquals(NEW, installed());
        // The downloaded patch is kept in the APK directory under a name carrying the new version.
        assertTrue(new File(ApkDirUtils.getApkDir(activity), "incrementPackage_v2.0.0.patch").exists());
    }

    @Test
    public void patchThatFailsOrMergesWrongFallsBackToFullApk() throws Exception {
        // First a three-byte patch that cannot be applied, then a valid patch that produces a
        // 110000-byte file that is not NEW; both times NEW itself must be installed.
        serve(NEW, "2.0.0", false, new byte[]{1, 2, 3});
        Files.write(new File(ApkDirUtils.getApkDir(activity), "MY_coach_v1.0.0.apk").toPath(), OLD);
        assertArrayEquals(NEW, installed());
        server.stop(0);
        keepCurrentApkAndServePatch(Arrays.copyOf(NEW, 110000));
        assertArrayEquals(NEW, installed());
    }
}
