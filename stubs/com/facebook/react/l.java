// Stand-in for React Native's ReactNativeHost: builds its packages' native modules, found by name as JS does.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class l {
    private final Application application;
    private Map<String, NativeModule> nativeModules;

    protected l(Application application) {
        this.application = application;
    }

    public abstract boolean k();

    protected abstract List<m> l();

    protected abstract String h();

    public NativeModule a(String name) {
        if (nativeModules == null) {
            nativeModules = new HashMap<String, NativeModule>();
            ReactApplicationContext context = new ReactApplicationContext(application);
            for (m reactPackage : l()) {
                for (NativeModule module : reactPackage.a(context)) {
                    nativeModules.put(module.getName(), module);
                }
                reactPackage.b(context);
            }
        }
        return nativeModules.get(name);
    }
}
