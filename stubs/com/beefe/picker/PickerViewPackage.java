// Stand-in for the picker package, empty here.
package com.beefe.picker;

public class PickerViewPackage extends com.facebook.react.shell.MainReactPackage {
}
