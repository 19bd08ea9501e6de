/*
 * An immutable holder: the address is set once in the constructor and read through getUrl.
 */
package sniffer;

/** A playable media address that {@link VideoSniffer} caught while the page loaded. */
public class SniffResult {
    private final String url;

    public SniffResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
