/*
 * Subclasses supply only the result and error callbacks; parsing reads two headers, each
 * defaulting to an empty string when absent, and closes the response without reading the body.
 */
package com.app.xx1rjk33.utils;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * A request callback that reads only the answer's headers: {Content-Type, Content-Length}, so
 * that a link can be told apart as image, video or audio, with its size.
 */
public abstract class TypeCallback extends Callback<String[]> {

    @Override
    public String[] parseNetworkResponse(Response response, int id) {
        String[] headers = {response.header("Content-Type", ""), response.header("Content-Length", "")};
        response.close();
        return headers;
    }
}
