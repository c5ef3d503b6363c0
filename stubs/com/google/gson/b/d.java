// Stand-in for Gson's Excluder.
package com.google.gson.b;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Field;

public final class d {
    public boolean a(Class<?> clazz, boolean serialize) {
        return Excluder.DEFAULT.excludeClass(clazz, serialize);
    }

    public boolean a(Field field, boolean serialize) {
        return Excluder.DEFAULT.excludeField(field, serialize);
    }
}
