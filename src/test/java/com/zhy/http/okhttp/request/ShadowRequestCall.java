/*
 * A Robolectric shadow that replaces RequestCall.execute. Each call records its callback in the
 * static list. It then either forwards to the real method through a reflector or posts the preset
 * body to the callback. Both static fields outlive a single test, so reset(...) has to run before
 * each test that uses the shadow.
 */
package com.zhy.http.okhttp.request;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests (@Config(shadows = ShadowRequestCall.class)): counts the requests a screen sends
 * through the okhttputils stand-in. With no answer set a request runs as usual; with one, the
 * body is handed to the screen's own callback on the main thread instead (the addresses are
 * hidden, so no server could give it).
 */
@Implements(value = RequestCall.class, isInAndroidSdk = false)
public class ShadowRequestCall {
    /**
     * Shared by every RequestCall and every test, in call order; only reset(...) clears it.
     */
    public static final List<Callback<?>> sent = new ArrayList<>();
    public static String answer;

    @RealObject
    private RequestCall real;

    public static void reset(String body) {
        sent.clear();
        answer = body;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T> void execute(Callback<T> callback) {
        sent.add(callback);
        String body = answer;
        if (body == null) {
            // @Direct calls RequestCall's own execute and skips this shadow, so the call does not
            // come back here and recurse.
            reflector(Real.class, real).execute(callback);
        } else {
            // Posting means the answer arrives after execute returns, once the main looper runs
            // its queued tasks. The second argument, the id, is always 0.
            new Handler(Looper.getMainLooper()).post(() -> ((Callback<String>) callback).onResponse(body, 0));
        }
    }

    @ForType(RequestCall.class)
    interface Real {
        @Direct
        <T> void execute(Callback<T> callback);
    }
}
