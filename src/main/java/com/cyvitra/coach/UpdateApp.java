/*
 * React Native module, registered under the name "UpdateApp", whose one JS-callable method starts
 * an update check. checkUpdate posts the work to the main looper, so UpdateChecker.checkForUpdate
 * gets MainActivity's instance on the UI thread, not on the thread the bridge calls from.
 */
package com.cyvitra.coach;

import android.os.Handler;
import android.os.Looper;

import com.cyvitra.coach.update.UpdateChecker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class UpdateApp extends ReactContextBaseJavaModule {

    public UpdateApp(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UpdateApp";
    }

    @ReactMethod
    public void checkUpdate() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateChecker.checkForUpdate(MainActivity.getInstance());
            }
        });
    }
}
