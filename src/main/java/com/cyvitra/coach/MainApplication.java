/*
 * Supplies the React Native host for the app. A single host, created with the application, lists
 * the native packages, names the JavaScript entry module and turns developer support off. onCreate
 * initialises SoLoader before any React code loads native libraries.
 */
package com.cyvitra.coach;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // React registers each package listed here; ReactUpdatePackage is the one that adds the
      // UpdateApp native module.
      return Arrays.<ReactPackage>asList(
              new MainReactPackage(),
              new cn.qiuxiang.react.amap3d.AMap3DPackage(),
              new com.beefe.picker.PickerViewPackage(),
              new org.reactnative.camera.RNCameraPackage(),
              new org.devio.rn.splashscreen.SplashScreenReactPackage(),
              new ReactUpdatePackage(),
              new RNGestureHandlerPackage()
      );
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Native libraries must be loadable before the React instance starts; the false argument turns
    // native exopackage mode off.
    SoLoader.init(this, false);
  }
}
