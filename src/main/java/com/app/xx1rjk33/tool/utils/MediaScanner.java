/*
 * Asks the media scanner to scan one file. The constructor starts connecting, and a scanFile call
 * made before the connection is up is held and sent from onMediaScannerConnected. The connection
 * is closed once a scan completes.
 */
package com.app.xx1rjk33.tool.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection conn;
    private String filePath;
    private String mimeType;

    public MediaScanner(Context context) {
        conn = new MediaScannerConnection(context, this);
        conn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (filePath != null) {
            conn.scanFile(filePath, mimeType);
        }
        this.filePath = null;
        this.mimeType = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        conn.disconnect();
    }

    public void scanFile(String filePath, String mimeType) {
        if (conn.isConnected()) {
            conn.scanFile(filePath, mimeType);
        } else {
            // Only one pending request is kept, so a second call before connecting replaces the
            // first.
            this.filePath = filePath;
            this.mimeType = mimeType;
        }
    }
}
