// Stand-in for the picker package, empty here.
package com.beefe.picker;

public class a_2 extends com.facebook.react.d.b_2 {
}
