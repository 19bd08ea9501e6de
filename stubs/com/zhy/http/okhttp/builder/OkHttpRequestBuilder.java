// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// Common part of the request builders: url, tag, headers, params and id, which the app sets
// directly as fields or through addHeader/addParams. build() returns a RequestCall that turns
// the builder into an okhttp3.Request when it runs.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    public String url;
    public Object tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int id;

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this::buildRequest, id);
    }

    /** Builds the OkHttp request; called by RequestCall when it runs, so a bad url becomes onError. */
    protected abstract Request buildRequest();

    /** A request builder with the url, the headers and the tag filled in. */
    protected Request.Builder newRequest(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }
}
