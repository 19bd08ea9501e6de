/*
 * getUrl pulls the first http or https address out of free text, and getRedirectUrl resolves one
 * by asking each hop for its Location header itself, one connection at a time.
 */
package com.app.xx1rjk33.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Links inside shared text, and where a short link leads. */
public class UrlUtil {
    /**
     * Java's \w here matches ASCII only, so the address ends at a space or any non-ASCII
     * character.
     */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** The first web address in the text, or "" when it has none. */
    public static String getUrl(String text) {
        if (text == null) return "";
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** Follows the redirects of a web address (on the caller's thread) and returns the last address. */
    public static String getRedirectUrl(String url) {
        String current = url;
        try {
            for (int i = 0; i < 10; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                // A code outside 300 to 399 or a redirect without Location makes this address the
                // end; at most ten hops are followed, and an IOException returns the last address
                // reached.
                if (code < 300 || code >= 400 || location == null) break;
                // Resolving against the current address lets a relative Location such as a bare
                // path work.
                current = new URL(new URL(current), location).toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return current;
    }
}
