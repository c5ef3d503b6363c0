// Stand-in for the gesture handler's package, empty here.
package com.swmansion.gesturehandler.react;

public class d extends com.facebook.react.d.b_2 {
}
