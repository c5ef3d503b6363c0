/*
 * Runs the app inside Robolectric the way its JS would, then follows whatever the update check
 * shows: the dialog's download button, the started DownloadService and the installer it opens,
 * printing each result. The static block reroutes https URLs for the whole JVM, so every test that
 * loads this class reaches the local server through the configured proxy. UpdateTest reuses
 * checkUpdate, waitForCheck, shownDialog and runDownloadService.
 */
package com.cyvitra.coach;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;

import com.cyvitra.coach.update.DownloadService;
import com.cyvitra.coach.update.bean.UpdateInfoBean;
import com.cyvitra.coach.update.util.ApkDirUtils;
import com.cyvitra.coach.update.util.AppUtils;
import com.facebook.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the host's part: launches the app in Robolectric, calls UpdateApp as its JS does and prints what shows;
 * on the update dialog, presses download and runs DownloadService. -DkeptApk=FILE: the APK kept from the last update.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static {
        // The update server replacement speaks plain HTTP: https reaches it through the https proxy given, unencrypted.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Other protocols get null, which leaves Java's default handlers in place. An
                // https URL becomes a plain http request to the same host and file, opened through
                // the first proxy that the default ProxySelector picks for it; the https.proxyHost
                // and https.proxyPort properties decide that proxy.
                return new URL("http", url.getHost(), url.getFile())
                        .openConnection(ProxySelector.getDefault().select(URI.create(url.toString())).get(0));
            }
        });
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Application app = activity.getApplication();
        // The copy is named after the running version, the same name the patch tests give the kept
        // APK. Files.copy fails if that file already exists.
        if (System.getProperty("keptApk") != null) {
            Files.copy(Paths.get(System.getProperty("keptApk")),
                    new File(ApkDirUtils.getApkDir(app), "MY_coach_v" + AppUtils.getVersionName(app) + ".apk").toPath());
        }
        checkUpdate(activity);
        AlertDialog dialog = shownDialog();
        if (dialog != null) {
            // The cancel button is printed only when it is visible, because a forced update hides
            // it.
            Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage() + " | ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]"
                    + (cancel.getVisibility() == View.VISIBLE ? " [" + cancel.getText() + "]" : ""));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs the work the click posted, so the service start is recorded before it is
            // fetched.
            shadowOf(Looper.getMainLooper()).idle();
            runDownloadService(app);
            Intent installer = shadowOf(app).getNextStartedActivity();
            System.out.println(installer != null ? "Installer started for " + installer.getData() : "Nothing installed");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Any toast is printed; "Nothing showed" appears only when neither a toast nor a dialog
        // appeared.
        if (toast != null || dialog == null) {
            System.out.println(toast != null ? "Toast: " + toast : "Nothing showed");
        }
    }

    /** JS's NativeModules.UpdateApp.checkUpdate(), then the main looper runs until the check is done. */
    public static void checkUpdate(MainActivity activity) throws InterruptedException {
        ((UpdateApp) ((ReactApplication) activity.getApplication()).getReactNativeHost().getNativeModule("UpdateApp")).checkUpdate();
        waitForCheck();
    }

    /**
     * Sleeps 20 ms and drains the main looper at least once, then repeats while the latest dialog
     * is a ProgressDialog that is still showing, which gives the background check time to post its
     * result. It never returns if that dialog stays up.
     */
    public static void waitForCheck() throws InterruptedException {
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    public static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The started intent reaches the service parcelled, as between processes; the service handles it. */
    public static void runDownloadService(Application app) {
        Parcel parcel = Parcel.obtain();
        // Throws NullPointerException if no service was started.
        shadowOf(app).getNextStartedService().writeToParcel(parcel, 0);
        // Rewinds so that the intent is read from the start of what was written.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, getParcelableExtra could not find UpdateInfoBean's CREATOR
        // when unparcelling the extras.
        delivered.setExtrasClassLoader(UpdateInfoBean.class.getClassLoader());
        Robolectric.buildIntentService(DownloadService.class, delivered).create().handleIntent();
    }
}
