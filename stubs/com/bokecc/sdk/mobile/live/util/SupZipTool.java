package com.bokecc.sdk.mobile.live.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the CC live SDK's unpacker of downloaded replay packages: unzips a package into a
 * folder and answers {@link #SUCCESS}, or an error code that {@link #getResultMessage} explains.
 */
public class SupZipTool {

    public static final int SUCCESS = 0;
    public static final int ERROR_NO_FILE = 1;
    public static final int ERROR_IO = 2;
    public static final int ERROR_BAD_ENTRY = 3;

    public static int decompressZipDec(String zipPath, String targetDir) {
        File zipFile = new File(zipPath);
        if (!zipFile.isFile()) {
            return ERROR_NO_FILE;
        }
        File target = new File(targetDir);
        try {
            String targetRoot = target.getCanonicalPath() + File.separator;
            InputStream in = new FileInputStream(zipFile);
            try {
                ZipInputStream zip = new ZipInputStream(in);
                byte[] buffer = new byte[8192];
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(target, entry.getName());
                    if (!out.getCanonicalPath().startsWith(targetRoot)) {
                        return ERROR_BAD_ENTRY;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int read;
                        while ((read = zip.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    } finally {
                        os.close();
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return ERROR_IO;
        }
        return SUCCESS;
    }

    public static String getResultMessage(int result) {
        switch (result) {
            case SUCCESS:
                return "success";
            case ERROR_NO_FILE:
                return "package file not found";
            case ERROR_BAD_ENTRY:
                return "package entry outside the target folder";
            default:
                return "package could not be read or written";
        }
    }
}
