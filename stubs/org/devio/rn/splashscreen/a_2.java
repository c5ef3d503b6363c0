// Stand-in for the splash screen: shows none here.
package org.devio.rn.splashscreen;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity) {
    }
}
