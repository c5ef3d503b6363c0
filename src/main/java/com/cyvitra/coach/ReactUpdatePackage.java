package com.cyvitra.coach;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.m;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactUpdatePackage implements m {
    List<NativeModule> modules = new ArrayList<NativeModule>();

    @Override
    public List<NativeModule> a(ReactApplicationContext reactContext) {
        modules = new ArrayList<NativeModule>();
        modules.add(new UpdateApp(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> b(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
