// Stand-in for React Native's ReactActivityDelegate: sets the root view, running the main component, as content.
package com.facebook.react;

import android.app.Activity;

public class f_2 {
    private final Activity activity;
    private final String mainComponentName;

    public f_2(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected ReactRootView b() {
        return new ReactRootView(activity);
    }

    void a() {
        ReactRootView rootView = b();
        rootView.moduleName = mainComponentName;
        activity.setContentView(rootView);
    }
}
