// Stand-in for Gson's TypeAdapter (a writes, b reads), a real TypeAdapter too.
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class t<T> extends TypeAdapter<T> {
    public abstract void a(JsonWriter out, T value) throws IOException;

    public abstract T b(JsonReader in) throws IOException;

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        a(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return b(in);
    }
}
