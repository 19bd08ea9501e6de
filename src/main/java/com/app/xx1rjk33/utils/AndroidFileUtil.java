package com.app.xx1rjk33.utils;

import android.webkit.MimeTypeMap;

/** The MIME type of a file, from its extension, for opening it in another app. */
public class AndroidFileUtil {

    public static String getMIMEtype(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }
}
