// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// POST request whose body is the string `content` sent with `mediaType` (plain UTF-8 text if unset).
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    public String content;
    public MediaType mediaType;

    @Override
    protected Request buildRequest() {
        MediaType type = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        RequestBody body = RequestBody.create(type, content != null ? content : "");
        return newRequest(url).post(body).build();
    }
}
