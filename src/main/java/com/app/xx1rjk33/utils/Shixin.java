/*
 * One instance method: the query's UTF-8 bytes as Base64 with - and _ in place of + and / and no
 * line breaks, so the result fits in a URL.
 */
package com.app.xx1rjk33.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Puts a music download query (format and song id) into the form the request URL carries. */
public class Shixin {

    public String shixin(String query) {
        return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
