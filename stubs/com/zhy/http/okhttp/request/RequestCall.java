// Stand-in for okhttputils (com.zhy:okhttputils, not served here).
// A built request. execute(Callback) runs it asynchronously on one shared OkHttpClient, parses the
// response on the OkHttp thread with the callback, and delivers onResponse/onError on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callable<Request> request;
    private final int id;

    public RequestCall(Callable<Request> request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * This stub uses a null callback as it is, whereas okhttputils replaces it with a default
     * callback that does nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        final Request built;
        try {
            built = request.call();
        } catch (Exception e) {
            MAIN.post(() -> callback.onError(null, e, id));
            return;
        }
        CLIENT.newCall(built).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    MAIN.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
