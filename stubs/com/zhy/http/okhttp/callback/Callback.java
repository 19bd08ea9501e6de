// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// Result handler of a RequestCall: parseNetworkResponse runs on the OkHttp thread,
// onResponse/onError are called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** call is null when the request could not be built (e.g. a malformed url). */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
