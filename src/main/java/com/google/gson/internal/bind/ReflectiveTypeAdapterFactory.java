/*
 * Builds a Gson TypeAdapter for ordinary classes by reflecting over their declared fields. create
 * uses getBoundFields to collect one BoundField per JSON name, taken from the class and each
 * superclass up to Object, and wraps them with the class's ObjectConstructor in Adapter.
 * Adapter.read creates the instance and passes each JSON property to its BoundField, skipping
 * names it does not know; Adapter.write emits the bound fields in the order they were collected.
 * Each BoundField reads and writes its field through one TypeAdapter, taken from a @JsonAdapter
 * annotation when there is one and from Gson otherwise.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;
    private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    /**
     * Returns true when the field is kept for the given direction, that is, when excluder rejects
     * neither the field's type nor the field itself.
     */
    public boolean excludeField(Field f, boolean serialize) {
        return excludeField(f, serialize, excluder);
    }

    static boolean excludeField(Field f, boolean serialize, Excluder excluder) {
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    private List<String> getFieldNames(Field f) {
        SerializedName serializedName = f.getAnnotation(SerializedName.class);
        if(serializedName == null) {
            return Collections.singletonList(this.fieldNamingPolicy.translateName(f));
        } else {
            String first = serializedName.value();
            String[] alternates = serializedName.alternate();
            if(alternates.length == 0) {
                return Collections.singletonList(first);
            } else {
                ArrayList<String> fieldNames = new ArrayList<String>(alternates.length + 1);
                fieldNames.add(first);
                for(String alternate : alternates) {
                    fieldNames.add(alternate);
                }

                return fieldNames;
            }
        }
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson context, TypeToken<T> type) {
        Class<?> raw = type.getRawType();

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<T>(constructor, getBoundFields(context, type, raw));
    }

    private BoundField createBoundField(final Gson context, final Field field, final String name,
                  final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // Recorded so that read can leave a primitive field untouched when the JSON holds null.
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        // An adapter from @JsonAdapter takes precedence; jsonAdapterPresent records whether it
        // supplied the adapter, because write then uses it unwrapped.
        TypeAdapter<?> typeAdapter = annotation != null ? jsonAdapterFactory.getTypeAdapter(constructorConstructor, context, fieldType, annotation) : null;
        final boolean jsonAdapterPresent = typeAdapter != null;
        if (typeAdapter == null) {
            typeAdapter = context.getAdapter(fieldType);
        }

        final TypeAdapter typeAdapter1 = typeAdapter;
        return new BoundField(name, serialize, deserialize) {

            @Override
            void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                TypeAdapter t = jsonAdapterPresent
                        ? typeAdapter1
                            : new TypeAdapterRuntimeTypeWrapper(context, typeAdapter1, fieldType.getType());
                t.write(writer, fieldValue);
            }

            @Override
            void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = typeAdapter1.read(reader);
                // A null for a primitive field is never assigned, since Field.set would throw; the
                // field keeps the value the constructor gave it. For example, count stays 7 for
                // "count":null.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean writeField(Object value) throws IllegalAccessException {
                // A field that refers to the object holding it is also skipped, so writing cannot
                // recurse into the same object forever.
                return serialized && field.get(value) != value;
            }
        };
    }

    private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> map = new LinkedHashMap<String, BoundField>();
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (raw.isInterface()) {
            return map;
        } else {
            Type declaredType = type.getType();

            boolean serialize;
            boolean deserialize;
            TypeToken current = type;
            // Walks from the class up through its superclasses and stops before Object. current
            // tracks the generic type at each level, so inherited field types resolve against the
            // subclass's type arguments.
            for (Class<?> currentRaw = raw; currentRaw != Object.class; currentRaw = current.getRawType()) {
                Field[] fields = currentRaw.getDeclaredFields();

                for (Field field : fields) {
                    serialize = this.excludeField(field, true);
                    deserialize = this.excludeField(field, false);
                    // A field excluded in both directions gets no binding at all.
                    if (!serialize && !deserialize) {
                        continue;
                    }

                    // Lets private fields be read and set; this is why Adapter treats
                    // IllegalAccessException as impossible.
                    field.setAccessible(true);
                    Type fieldType = $Gson$Types.resolve(current.getType(), currentRaw, field.getGenericType());
                    List<String> fieldNames = this.getFieldNames(field);
                    BoundField previous = null;
                    int i = 0;

                    for (int size = fieldNames.size(); i < size; ++i) {
                        String name = fieldNames.get(i);
                        // Only the first name is written; alternate names bind for reading only,
                        // so each field serialises under a single name.
                        boolean serializeName = i != 0 ? false : serialize;
                        BoundField replaced = map.put(name, this.createBoundField(context, field, name, TypeToken.get(fieldType), serializeName, deserialize));
                        // previous keeps the first binding that this field pushed out of the map,
                        // whether it came from an earlier field, including a subclass field, or
                        // from this field's own repeated name.
                        if (previous == null) {
                            previous = replaced;
                        }
                    }

                    if (previous != null) {
                        // Any displaced binding means two names collide. For example, a field
                        // annotated @SerializedName("x") next to a field called x fails here, even
                        // before any JSON is read.
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }

                current = TypeToken.get($Gson$Types.resolve(current.getType(), currentRaw, currentRaw.getGenericSuperclass()));
            }

            return map;
        }

    }

    /**
     * Binds one JSON name to one field; serialized and deserialized say in which directions the
     * name is used.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void write(JsonWriter jsonWriter, Object object) throws IOException, IllegalAccessException;

        abstract void read(JsonReader jsonReader, Object object) throws IOException, IllegalAccessException;

        abstract boolean writeField(Object paramObject) throws IllegalAccessException;
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null yields a null object without calling the constructor.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            T instance = this.constructor.construct();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = this.boundFields.get(name);
                    // Unknown names, and names bound only for writing, are skipped along with
                    // their whole value, so extra JSON properties are ignored.
                    if (field != null && field.deserialized) {
                        field.read(in, instance);
                    } else {
                        in.skipValue();
                    }
                }
            } catch (IllegalStateException e) {
                // A token of the wrong kind, such as an array where an object is expected, makes
                // JsonReader throw IllegalStateException; it is reported as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }

            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject();

                try {
                    // The order follows the LinkedHashMap: the class's own fields first, then each
                    // superclass's fields in turn.
                    for (BoundField boundField : boundFields.values()) {
                        if (boundField.writeField(value)) {
                            out.name(boundField.name);
                            boundField.write(out, value);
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
