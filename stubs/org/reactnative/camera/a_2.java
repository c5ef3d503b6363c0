// Stand-in for the camera package, empty here.
package org.reactnative.camera;

public class a_2 extends com.facebook.react.d.b_2 {
}
