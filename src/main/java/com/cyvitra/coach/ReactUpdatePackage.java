/*
 * Registers exactly one native module, UpdateApp, built with the React context, and no view
 * managers.
 */
package com.cyvitra.coach;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactUpdatePackage implements ReactPackage {
    List<NativeModule> modules;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A fresh list is built on every call and stored in the field, replacing any earlier one.
        modules = new ArrayList<NativeModule>();
        modules.add(new UpdateApp(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
