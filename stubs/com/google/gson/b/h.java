// Stand-in for Gson's ObjectConstructor.
package com.google.gson.b;

public interface h<T> {
    T a();
}
