package com.google.gson.b.a;

import com.google.gson.r;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;
import com.google.gson.u;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class i implements u {
    private final com.google.gson.b.c_2 a;
    private final com.google.gson.d b;
    private final com.google.gson.b.d c;
    private final d d;

    public i(com.google.gson.b.c_2 constructorConstructor, com.google.gson.d fieldNamingPolicy, com.google.gson.b.d excluder, d jsonAdapterFactory) {
        this.a = constructorConstructor;
        this.b = fieldNamingPolicy;
        this.c = excluder;
        this.d = jsonAdapterFactory;
    }

    public boolean a(Field f, boolean serialize) {
        return a(f, serialize, c);
    }

    static boolean a(Field f, boolean serialize, com.google.gson.b.d excluder) {
        return !excluder.a(f.getType(), serialize) && !excluder.a(f, serialize);
    }

    private List<String> a(Field f) {
        com.google.gson.a.c_2 serializedName = f.getAnnotation(com.google.gson.a.c_2.class);
        if(serializedName == null) {
            return Collections.singletonList(this.b.translateName(f));
        } else {
            String first = serializedName.a();
            String[] alternates = serializedName.b();
            if(alternates.length == 0) {
                return Collections.singletonList(first);
            } else {
                ArrayList<String> fieldNames = new ArrayList<String>(alternates.length + 1);
                fieldNames.add(first);
                String[] names = alternates;
                int count = alternates.length;

                for(int index = 0; index < count; ++index) {
                    String alternate = names[index];
                    fieldNames.add(alternate);
                }

                return fieldNames;
            }
        }
    }

    @Override
    public <T> t<T> a(final com.google.gson.e context, com.google.gson.c.a_2<T> type) {
        Class<?> raw = type.a();

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        com.google.gson.b.h<T> constructor = a.a(type);
        return new a_2<T>(constructor, a(context, type, raw));
    }

    private b_2 a(final com.google.gson.e context, final Field field, final String name,
                  final com.google.gson.c.a_2<?> fieldType, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = com.google.gson.b.i.a((Type) fieldType.a());

        com.google.gson.a.b_2 annotation = field.getAnnotation(com.google.gson.a.b_2.class);
        t<?> typeAdapter = annotation != null ? d.a(a, context, fieldType, annotation) : null;
        final boolean jsonAdapterPresent = typeAdapter != null;
        if (typeAdapter == null) {
            typeAdapter = context.a(fieldType);
        }

        final t typeAdapter1 = typeAdapter;
        return new b_2(name, serialize, deserialize) {

            @Override
            void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                t t = jsonAdapterPresent
                        ? typeAdapter1
                            : new m(context, typeAdapter1, fieldType.b());
                t.a(writer, fieldValue);
            }

            @Override
            void a(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = typeAdapter1.b(reader);
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean a(Object value) throws IllegalAccessException {
                return i && field.get(value) != value;
            }
        };
    }

    private Map<String, b_2> a(com.google.gson.e context, com.google.gson.c.a_2<?> type, Class<?> raw) {
        Map<String, b_2> map = new LinkedHashMap<String, b_2>();
        if (raw.isInterface()) {
            return map;
        } else {
            Type declaredType = type.b();

            boolean serialize;
            boolean deserialize;
            com.google.gson.c.a_2 current = type;
            for (Class<?> currentRaw = raw; currentRaw != Object.class; currentRaw = current.a()) {
                Field[] fields = currentRaw.getDeclaredFields();

                for (Field field : fields) {
                    serialize = this.a(field, true);
                    deserialize = this.a(field, false);
                    if (!serialize && !deserialize) {
                        continue;
                    }

                    field.setAccessible(true);
                    Type fieldType = com.google.gson.b.b_2.a(current.b(), currentRaw, field.getGenericType());
                    List<String> metadata = this.a(field);
                    b_2 previous = null;
                    int i = 0;

                    for (int size = metadata.size(); i < size; ++i) {
                        String ft = metadata.get(i);
                        boolean jsonElementAction = i != 0 ? false : serialize;
                        b_2 replaced = map.put(ft, this.a(context, field, ft, com.google.gson.c.a_2.a(fieldType), jsonElementAction, deserialize));
                        if (previous == null) {
                            previous = replaced;
                        }
                    }

                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.h);
                    }
                }

                current = com.google.gson.c.a_2.a(com.google.gson.b.b_2.a(current.b(), currentRaw, currentRaw.getGenericSuperclass()));
            }

            return map;
        }

    }

    abstract static class b_2 {
        final String h;
        final boolean i;
        final boolean j;

        protected b_2(String name, boolean serialized, boolean deserialized) {
            this.h = name;
            this.i = serialized;
            this.j = deserialized;
        }

        abstract void a(JsonWriter jsonWriter, Object object) throws IOException, IllegalAccessException;

        abstract void a(JsonReader jsonReader, Object object) throws IOException, IllegalAccessException;

        abstract boolean a(Object paramObject) throws IllegalAccessException;
    }

    public static final class a_2<T> extends t<T> {
        private final com.google.gson.b.h<T> a;
        private final Map<String, b_2> b;

        a_2(com.google.gson.b.h<T> constructor, Map<String, b_2> boundFields) {
            this.a = constructor;
            this.b = boundFields;
        }

        @Override
        public T b(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            T instance = this.a.a();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    b_2 field = this.b.get(name);
                    if (field != null && field.j) {
                        field.a(in, instance);
                    } else {
                        in.skipValue();
                    }
                }
            } catch (IllegalStateException e) {
                throw new r(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }

            in.endObject();
            return instance;
        }

        @Override
        public void a(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject();

                try {
                    for (b_2 boundField : b.values()) {
                        if (boundField.a(value)) {
                            out.name(boundField.h);
                            boundField.a(out, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }

                out.endObject();
            }
        }
    }
}
