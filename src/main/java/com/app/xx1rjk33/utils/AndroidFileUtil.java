package com.app.xx1rjk33.utils;

import android.webkit.MimeTypeMap;

/** The MIME type of a file, from its extension, for opening it in another app. */
public class AndroidFileUtil {

    public static String getMIMEtype(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if ((extension == null || extension.isEmpty()) && path != null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }
}
