// Stand-in for the gesture handler's package, empty here.
package com.swmansion.gesturehandler.react;

public class RNGestureHandlerPackage extends com.facebook.react.shell.MainReactPackage {
}
