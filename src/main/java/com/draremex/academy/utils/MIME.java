package com.draremex.academy.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * MIME types of files, worked out from their extension; used to label files shared with other apps.
 */
public final class MIME {

    private MIME() {
    }

    /**
     * The MIME type for the file's extension, or "*&#47;*" when it has none or it is unknown.
     */
    public static String getMIMETypeForFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
