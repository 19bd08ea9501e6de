// Stand-in for AgentWeb (com.just.agentweb, not served here).
// Holds the choice of how links to other apps (non-web schemes) are handled.
package com.just.agentweb;

public class DefaultWebClient {

    private DefaultWebClient() {
    }

    /**
     * The library also has ASK, which asks the user before opening the other app. This stub has
     * only these two values.
     */
    public enum OpenOtherPageWays {
        /** Open the other app directly. */
        DERECT,
        /** Never open other apps. */
        DISALLOW
    }
}
