// Stand-in for React Native's ReactApplication: gives its host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
