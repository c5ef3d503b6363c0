// Stand-in for the splash screen package, empty here.
package org.devio.rn.splashscreen;

public class SplashScreenReactPackage extends com.facebook.react.shell.MainReactPackage {
}
