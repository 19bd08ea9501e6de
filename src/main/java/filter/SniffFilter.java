/*
 * accept lower-cases the address, drops everything from the first question mark and checks what
 * remains against the extension list; e.g. a path ending in index.M3U8?t=1 passes, while an
 * address with the extension only in its query does not.
 */
package filter;

import java.util.Locale;

/** Tells a video stream or file among the requests a page makes, by the path's extension. */
public class SniffFilter {
    private static final String[] VIDEO = {".m3u8", ".mp4", ".flv", ".mkv", ".mov", ".avi", ".wmv", ".webm", ".3gp"};

    public boolean accept(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ext : VIDEO) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
