/*
 * Unpacks a zip archive entry by entry into a folder, checking each entry's resolved path against
 * that folder before writing anything, and always closing the archive stream.
 */
package com.draremex.academy.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of the archive zipFile into outPath, keeping its folders. An entry that
     * would land outside outPath stops the unpacking with an IOException.
     */
    public static void UnZipFolder(String zipFile, String outPath) throws Exception {
        File outDir = new File(outPath);
        // The trailing separator keeps the prefix check from accepting a sibling folder such as
        // "out2" when outPath is "out".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Canonical paths resolve ".." segments, so an entry like "../x" fails here before
                // any file is created.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made because an archive may list a file without an entry for
                // its folder.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int read;
                    // read returns -1 at the end of the current entry, so this loop copies one
                    // file.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
