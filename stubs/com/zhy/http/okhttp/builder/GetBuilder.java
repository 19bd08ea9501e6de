// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// GET request: the url with params appended as query parameters.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request buildRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder b = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            parsed = b.build();
        }
        return newRequest(parsed.toString()).get().build();
    }
}
