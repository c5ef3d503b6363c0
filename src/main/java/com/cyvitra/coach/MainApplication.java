package com.cyvitra.coach;

import android.app.Application;

import com.facebook.react.d.b_2;
import com.facebook.react.h;
import com.facebook.react.l;
import com.facebook.react.m;
import com.facebook.soloader.SoLoader;
import com.swmansion.gesturehandler.react.d;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements h {

  private final l reactNativeHost = new l(this) {
    @Override
    public boolean k() {
      return false;
    }

    @Override
    protected List<m> l() {
      return Arrays.<m>asList(
              new b_2(),
              new cn.qiuxiang.react.amap3d.a_2(),
              new com.beefe.picker.a_2(),
              new org.reactnative.camera.a_2(),
              new org.devio.rn.splashscreen.b_2(),
              new ReactUpdatePackage(),
              new d()
      );
    }

    @Override
    protected String h() {
      return "index";
    }
  };

  @Override
  public l a() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.a(this, false);
  }
}
