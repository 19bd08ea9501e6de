// Stand-in for AgentWeb (com.just.agentweb, not served here).
// The created AgentWeb before its first url: ready() and then go(url) loads the page (null loads nothing).
package com.just.agentweb;

import android.text.TextUtils;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * Does nothing and returns this, because createAgentWeb() has already set everything up. In
     * the library, ready() prepares the AgentWeb at this point.
     */
    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
