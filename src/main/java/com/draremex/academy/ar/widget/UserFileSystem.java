package com.draremex.academy.ar.widget;

import java.io.File;

/**
 * The files of the AR player, under the user's root directory (the app's files directory): the
 * player reads its packages there and keeps what it unpacks in the "cache" folder below it.
 */
public class UserFileSystem {

    private String userRootDir;

    public void setUserRootDir(String userRootDir) {
        this.userRootDir = userRootDir;
    }

    public String getUserRootDir() {
        return userRootDir;
    }

    /** The player's cache folder, or null before the root is set. */
    public File getCacheDir() {
        return userRootDir == null ? null : new File(userRootDir, "cache");
    }

    /** Deletes everything in the cache folder. */
    public void clearCache() {
        File cacheDir = getCacheDir();
        if (cacheDir != null) {
            deleteContents(cacheDir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
