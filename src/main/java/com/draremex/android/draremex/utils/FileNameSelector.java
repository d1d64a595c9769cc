/*
 * FilenameFilter for directory listings that accepts names ending in .pdf, doc or docx.
 */
package com.draremex.android.draremex.utils;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameSelector implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".pdf") || name.endsWith("doc") || name.endsWith("docx");
    }
}
