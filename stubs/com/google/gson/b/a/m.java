// Stand-in for Gson's TypeAdapterRuntimeTypeWrapper.
package com.google.gson.b.a;

import com.google.gson.c.a_2;
import com.google.gson.e;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class m extends t<Object> {
    private final e context;
    private final t<Object> delegate;
    private final Type type;

    m(e context, t<Object> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object b(JsonReader in) throws IOException {
        return delegate.b(in);
    }

    /** Writes with the runtime type's adapter where the declared type says less, unless only that one is reflective. */
    @Override
    public void a(JsonWriter out, Object value) throws IOException {
        t chosen = delegate;
        if (value != null && value.getClass() != type && (type instanceof TypeVariable || type instanceof Class)) {
            t runtime = context.a(a_2.a(value.getClass()));
            chosen = runtime instanceof i.a_2 && !(delegate instanceof i.a_2) ? delegate : runtime;
        }
        chosen.a(out, value);
    }
}
