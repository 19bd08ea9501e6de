/*
 * loadUrl resets the count and schedules the first read a second later on a main-looper handler;
 * each read runs a script returning the page's outerHTML and offers it to the callback, whose
 * answer decides whether another read is posted.
 */
package com.app.xx1rjk33.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A web view that is never shown: it loads a page, runs its scripts, and hands the page's HTML
 * to the callback once a second until the callback returns true (it found what it wanted).
 */
public class KWebView extends WebView {
    /**
     * With one read a second, 30 reads give up about 30 seconds after loadUrl.
     */
    private static final long MAX_TRIES = 30;
    private long tries;
    // the view is never attached to a window, so its own post() would never run
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reader = () -> onLongResult(this, ++tries);
    private HtmlCallback htmlCallback;

    public interface HtmlCallback {
        boolean onHtmlGet(String html);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    @Override
    public void loadUrl(String url) {
        // Cancels a read still waiting from an earlier load before the count restarts.
        handler.removeCallbacks(reader);
        tries = 0;
        super.loadUrl(url);
        handler.postDelayed(reader, 1000);
    }

    /** The tick-th reading of the page's HTML since the last loadUrl. */
    public static void onLongResult(KWebView view, Long tick) {
        view.evaluateJavascript("document.documentElement.outerHTML", value -> {
            String html;
            try {
                // evaluateJavascript gives its result as JSON, so the HTML arrives as a quoted,
                // escaped string; nextValue unwraps it, and a value that is not valid JSON is used
                // as it is.
                html = String.valueOf(new JSONTokener(value).nextValue());
            } catch (JSONException e) {
                html = value;
            }
            // Example: a callback that always returns false gets ticks 1 to 30, after which no
            // read is posted.
            if ((view.htmlCallback == null || !view.htmlCallback.onHtmlGet(html)) && tick < MAX_TRIES) {
                view.handler.postDelayed(view.reader, 1000);
            }
        });
    }
}
