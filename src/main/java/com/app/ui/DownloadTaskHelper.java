/*
 * Appends a file name to a path builder supplied by the caller, then creates an Aria HTTP download
 * task at the resulting path. The caller's StringBuilder keeps the appended name afterwards.
 */
package com.app.ui;

import com.arialyy.aria.core.download.target.HttpBuilderTarget;

/** @noinspection ALL*/
public final class DownloadTaskHelper {
    public static void appendPathAndCreate(
            StringBuilder path, String name, HttpBuilderTarget builder) {
        path.append(name);
        builder.setFilePath(path.toString()).create();
    }
}
