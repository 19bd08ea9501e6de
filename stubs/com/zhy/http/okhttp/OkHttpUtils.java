// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// Entry point that hands out request builders; the requests run on OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** A new GET request builder. */
    public static GetBuilder get() {
        return new GetBuilder();
    }
}
