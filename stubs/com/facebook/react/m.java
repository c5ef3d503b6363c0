// Stand-in for React Native's ReactPackage.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface m {
    List<NativeModule> a(ReactApplicationContext reactContext);

    List<ViewManager> b(ReactApplicationContext reactContext);
}
