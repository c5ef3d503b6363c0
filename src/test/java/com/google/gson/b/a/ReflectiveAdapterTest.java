package com.google.gson.b.a;

import com.google.gson.a.c_2;
import com.google.gson.e;
import com.google.gson.r;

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
        @c_2(a = "id", b = {"uid"})
        long id;
    }

    static class Twice {
        @c_2(a = "x")
        String a;
        String x;
    }

    @Test
    public void readsBeans() {
        Bean bean = new e().a("{\"count\":null,\"title\":\"t\",\"inner\":{\"name\":\"n\"},\"uid\":5,\"more\":[{\"a\":1}]}", Bean.class);
        assertEquals(7, bean.count);
        assertEquals("t", bean.title);
        assertEquals("n", bean.inner.name);
        assertEquals(5, bean.id);
        assertNull(new e().a("null", Bean.class));
    }

    @Test
    public void malformedJsonOrDuplicateNamesFail() {
        for (String json : new String[]{"{\"title\":", "{\"inner\":[1]}"}) {
            try {
                new e().a(json, Bean.class);
                fail(json);
            } catch (r expected) {
            }
        }
        try {
            new e().a("{}", Twice.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
