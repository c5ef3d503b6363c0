// Stand-in for Gson's ConstructorConstructor.
package com.google.gson.b;

import com.google.gson.InstanceCreator;
import com.google.gson.c.a_2;
import com.google.gson.internal.ConstructorConstructor;

import java.lang.reflect.Type;
import java.util.Collections;

public final class c_2 {
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.<Type, InstanceCreator<?>>emptyMap());

    public <T> h<T> a(a_2<T> type) {
        return constructors.get(type.token)::construct;
    }
}
