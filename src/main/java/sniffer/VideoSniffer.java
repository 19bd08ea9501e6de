/*
 * Callers set the public fields and then call start; each start bumps the run counter and captures
 * it, and every success, error or timer path ends through finish, which acts only for the run
 * still current. A result therefore arrives at most once per start and late events from an earlier
 * start are dropped. One WebView is made on the first start and reused.
 */
package sniffer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import filter.SniffFilter;

/**
 * Finds the video a web page plays: it loads {@link #url} in a web view that is never shown and
 * watches the requests the page makes; the first one the {@link #filter} accepts is handed to
 * {@link #callback} as a {@link SniffResult}. If the page does not load within
 * {@link #pageTimeout} (also written {@link #readTimeout}) or no video turns up within
 * {@link #timeout}, the callback gets {@code onFailed}. Callbacks come on the main thread.
 */
public class VideoSniffer {
    /** The page failed to load or did not load in time. */
    public static final int PAGE_FAILED = 1;
    /** The page loaded but asked for no video in time. */
    public static final int NOT_FOUND = 2;

    /** The shared sniffer; the screens create it once (two screens use two names). */
    public static VideoSniffer instance;
    public static VideoSniffer singleton;
    /** The browser's user agent, sent with the page (two names, as the screens write it). */
    public static String UserAgent;
    public static String userAgent;

    public long timeout;
    public long pageTimeout;
    public long readTimeout;
    public Callback callback;
    public SniffFilter filter;
    public String url;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView webView;
    /**
     * Number of the current run; finish increments it too, so once a run ends no captured number
     * matches any more.
     */
    private int run;

    public interface Callback {
        void onSuccess(SniffResult result);

        void onFailed(int code);
    }

    /** The callback as one screen names it. */
    public interface TabListener extends Callback {
    }

    public VideoSniffer(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void start() {
        final int current = ++run;
        // Callback and filter are read now, so changing the fields during a run affects only the
        // next start.
        final Callback target = callback;
        final SniffFilter accept = filter != null ? filter : new SniffFilter();
        if (webView == null) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // userAgent wins over UserAgent when both are set; with neither, the web view keeps the
        // agent it already has.
        String agent = userAgent != null ? userAgent : UserAgent;
        if (agent != null) {
            webView.getSettings().setUserAgentString(agent);
        }
        // A one-element array so the timer lambda can read the flag the client sets; each start
        // gets its own.
        final boolean[] loaded = {false};
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // shouldInterceptRequest runs off the main thread, so a match is posted to the
                // main handler before finish touches the run counter and the web view.
                final String found = request.getUrl().toString();
                if (accept.accept(found)) {
                    main.post(() -> finish(current, target, found, 0));
                }
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String page, Bitmap favicon) {
                if (accept.accept(page)) {
                    // A page address that itself passes the filter counts as found at once.
                    finish(current, target, page, 0);
                }
            }

            @Override
            public void onPageFinished(WebView view, String page) {
                loaded[0] = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images or scripts are ignored; only a main-frame error fails the
                // run.
                if (request.isForMainFrame()) {
                    finish(current, target, null, PAGE_FAILED);
                }
            }
        });
        // pageTimeout takes precedence; readTimeout is used only when pageTimeout is zero or less,
        // and with neither above zero there is no load deadline.
        long page = pageTimeout > 0 ? pageTimeout : readTimeout;
        if (page > 0) {
            main.postDelayed(() -> {
                if (!loaded[0]) {
                    finish(current, target, null, PAGE_FAILED);
                }
            }, page);
        }
        if (timeout > 0) {
            // This timer runs even after the page has loaded; e.g. with timeout 15000 and no match
            // by then, onFailed gets NOT_FOUND.
            main.postDelayed(() -> finish(current, target, null, NOT_FOUND), timeout);
        }
        webView.loadUrl(url);
    }

    /** Ends run number {@code which} once: with the video found, or with the failure code. */
    private void finish(int which, Callback target, String found, int code) {
        if (which != run) {
            return;
        }
        // Incrementing retires this run, so the other timer and later matches for it return early.
        run++;
        // Stopping the load ends further requests from this page; the web view stays for the next
        // start.
        webView.stopLoading();
        if (target == null) {
            return;
        }
        if (found != null) {
            target.onSuccess(new SniffResult(found));
        } else {
            target.onFailed(code);
        }
    }
}
