package com.cyvitra.coach;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactRootView;
import com.facebook.react.f_2;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivity extends ReactActivity {
    private static MainActivity instance;

    public MainActivity() {
        instance = this;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected f_2 b() {
        return new f_2(this, this.a()) {
            @Override
            protected ReactRootView b() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        org.devio.rn.splashscreen.a_2.a(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String a() {
        return "CyviTraCoach";
    }
}
