// Stand-in for Gson's JsonSyntaxException.
package com.google.gson;

public final class r extends JsonParseException {
    public r(Throwable cause) {
        super(cause);
    }
}
