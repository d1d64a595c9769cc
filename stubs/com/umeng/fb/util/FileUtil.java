package com.umeng.fb.util;

import java.io.File;

/**
 * Stand-in for the Umeng feedback SDK's file helper: whether a file exists at a path.
 */
public class FileUtil {

    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }
}
