/*
 * Tests the reflective adapter through Gson: a null for a primitive keeps its default, alternate
 * names, nested objects and skipped unknown properties, plus the failures for malformed JSON and
 * for colliding field names.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;

import static org.junit.Assert.*;

public class ReflectiveAdapterTest {
    static class Inner {
        String name;
    }

    static class Bean {
        int count = 7;
        String title;
        Inner inner;
        @SerializedName(value = "id", alternate = {"uid"})
        long id;
    }

    static class Twice {
        @SerializedName("x")
        String a;
        String x;
    }

    @Test
    public void readsBeans() {
        // count stays 7 because null is never set on an int, "uid" fills id through its alternate
        // name, and the unknown "more" is skipped.
        Bean bean = new Gson().fromJson("{\"count\":null,\"title\":\"t\",\"inner\":{\"name\":\"n\"},\"uid\":5,\"more\":[{\"a\":1}]}", Bean.class);
        assertEquals(7, bean.count);
        assertEquals("t", bean.title);
        assertEquals("n", bean.inner.name);
        assertEquals(5, bean.id);
        assertNull(new Gson().fromJson("null", Bean.class));
    }

    @Test
    public void malformedJsonOrDuplicateNamesFail() {
        for (String json : new String[]{"{\"title\":", "{\"inner\":[1]}"}) {
            try {
                new Gson().fromJson(json, Bean.class);
                fail(json);
            } catch (JsonSyntaxException expected) {
            }
        }
        try {
            // Twice fails while its adapter is built, even for an empty object, because a's
            // @SerializedName("x") collides with field x.
            new Gson().fromJson("{}", Twice.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
