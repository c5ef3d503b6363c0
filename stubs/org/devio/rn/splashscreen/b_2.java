// Stand-in for the splash screen package, empty here.
package org.devio.rn.splashscreen;

public class b_2 extends com.facebook.react.d.b_2 {
}
