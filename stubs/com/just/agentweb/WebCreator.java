// Stand-in for AgentWeb (com.just.agentweb, not served here).
// Gives access to the WebView that AgentWeb created or was given.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Declares only getWebView(). The library's WebCreator also declares other methods, such as
 * create() and getWebParentLayout().
 */
public interface WebCreator {
    WebView getWebView();
}
