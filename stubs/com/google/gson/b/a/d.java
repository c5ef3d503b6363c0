// Stand-in for Gson's JsonAdapter annotation factory.
package com.google.gson.b.a;

import com.google.gson.a.b_2;
import com.google.gson.b.c_2;
import com.google.gson.c.a_2;
import com.google.gson.e;
import com.google.gson.t;
import com.google.gson.u;

public final class d {
    t<?> a(c_2 constructors, e context, a_2<?> type, b_2 annotation) {
        Object adapter = constructors.a(a_2.a(annotation.a())).a();
        return adapter instanceof u ? ((u) adapter).a(context, type) : (t<?>) adapter;
    }
}
