// Stand-in for Gson's FieldNamingPolicy.
package com.google.gson;

import java.lang.reflect.Field;

public interface d {
    String translateName(Field f);
}
