// Stand-in for React Native's ReactRootView (no JS engine here).
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public String moduleName;

    public ReactRootView(Context context) {
        super(context);
    }
}
