/*
 * One static helper that reads a JSON object into a name-to-value map with the shared Gson.
 */
package http;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import json.GsonHelper;

/** Request headers for the okhttputils builders. */
public final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * The header map of a request, from its headers written as one JSON object
     * ({"name": "value", ...}), the form the app keeps them in. An empty text gives no headers.
     */
    public static HashMap<String, String> headers(String json) {
        HashMap<String, String> headers = GsonHelper.getGson()
                .fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        // fromJson yields null for empty text, so an empty map takes its place and the result is
        // never null; malformed JSON is not caught and throws.
        return headers != null ? headers : new HashMap<>();
    }
}
