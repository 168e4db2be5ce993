// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpUtils {
    private HttpUtils() {}

    /** Query parameters from a JSON object, in its order: primitives as text, objects and arrays as JSON. */
    public static Map<String, String> constructHttpParams(JsonObject json) {
        Map<String, String> params = new LinkedHashMap<>();
        if (json == null) return params;
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return params;
    }
}
