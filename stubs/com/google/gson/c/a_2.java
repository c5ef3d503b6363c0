// Stand-in for Gson's TypeToken.
package com.google.gson.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class a_2<T> {
    public final TypeToken<T> token;

    public a_2(TypeToken<T> token) {
        this.token = token;
    }

    public Class<? super T> a() {
        return token.getRawType();
    }

    public Type b() {
        return token.getType();
    }

    public static a_2<?> a(Type type) {
        return new a_2<>(TypeToken.get(type));
    }
}
