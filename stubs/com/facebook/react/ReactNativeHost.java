// Stand-in for React Native's ReactNativeHost: builds its packages' native modules, found by name as JS does.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native builds modules through its instance manager; this stub instead builds every
 * package's modules on the first lookup and keeps them. A later module with the same name replaces
 * an earlier one, and view managers are created but dropped.
 */
public abstract class ReactNativeHost {
    private final Application application;
    private Map<String, NativeModule> nativeModules;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected abstract String getJSMainModuleName();

    public NativeModule getNativeModule(String name) {
        if (nativeModules == null) {
            nativeModules = new HashMap<String, NativeModule>();
            ReactApplicationContext context = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : getPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    nativeModules.put(module.getName(), module);
                }
                reactPackage.createViewManagers(context);
            }
        }
        return nativeModules.get(name);
    }
}
