// Stand-in for Gson's TypeAdapterFactory.
package com.google.gson;

import com.google.gson.c.a_2;

public interface u {
    <T> t<T> a(e context, a_2<T> type);
}
