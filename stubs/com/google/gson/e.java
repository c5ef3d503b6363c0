// Stand-in for Gson: hands on to the real Gson, but plain objects, where Gson would be reflective, go to factory i.
package com.google.gson;

import com.google.gson.b.a.i;
import com.google.gson.b.c_2;
import com.google.gson.c.a_2;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class e {
    private final c_2 constructors = new c_2();
    private final i reflective = new i(constructors, FieldNamingPolicy.IDENTITY::translateName,
            new com.google.gson.b.d(), new com.google.gson.b.a.d());
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            boolean gsonOwn = raw.isArray() || raw.isEnum() || raw.getName().startsWith("java")
                    || JsonElement.class.isAssignableFrom(raw);
            return gsonOwn ? null : reflective.a(e.this, new a_2<T>(type));
        }
    }).create();

    @SuppressWarnings("unchecked")
    public <T> t<T> a(a_2<T> type) {
        final TypeAdapter<T> adapter = gson.getAdapter(type.token);
        return adapter instanceof t ? (t<T>) adapter : new t<T>() {
            @Override
            public void a(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T b(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }

    public <T> T a(String json, Class<T> classOfT) throws r {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException ex) {
            throw ex instanceof r ? (r) ex : new r(ex);
        }
    }
}
