/*
 * Declares a nested abstract Request with a busy flag and a handleUri method that each subclass
 * implements for a given Uri.
 */
package com.app.tool.activity;

import android.net.Uri;

/** Holder of a library lambda merged into MultiTaskRunnable (default case; missing-own.md §1g). */
final class UriHandlers {
    static final class Session {
        abstract static class Request {
            boolean busy;

            abstract void handleUri(Uri uri);
        }
    }
}
