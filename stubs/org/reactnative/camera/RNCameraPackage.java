// Stand-in for the camera package, empty here.
package org.reactnative.camera;

public class RNCameraPackage extends com.facebook.react.shell.MainReactPackage {
}
