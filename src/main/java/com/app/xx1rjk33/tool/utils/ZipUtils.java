/*
 * Extracts a zip file entry by entry into a target folder. Each entry is resolved against the
 * folder's canonical path before it is written, and one 8 KB buffer is shared by all copies.
 */
package com.app.xx1rjk33.tool.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip helper of the avatar frame maker: unpacks a downloaded zip of frames into a folder.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the zip file into outPathString, keeping the entries' folders. An entry
     * whose name leads outside that folder is refused with an IOException.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        String base = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File file = new File(outDir, zipEntry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
                // base and stops the whole unpack. Entries written before it stay on disk.
                if (!file.getCanonicalPath().startsWith(base)) {
                    throw new IOException(zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream.read returns -1 at the end of the current entry. So copy
                    // writes exactly one entry's bytes, and the stream stays open for
                    // getNextEntry.
                    copy(inZip, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
