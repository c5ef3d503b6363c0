// Stand-in for React Native's ReactActivityDelegate: sets the root view, running the main component, as content.
package com.facebook.react;

import android.app.Activity;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    void loadApp() {
        ReactRootView rootView = createRootView();
        rootView.moduleName = mainComponentName;
        activity.setContentView(rootView);
    }
}
