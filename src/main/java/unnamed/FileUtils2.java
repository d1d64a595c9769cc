package unnamed;

import java.io.File;

/**
 * Path helpers of the download tasks.
 */
public class FileUtils2 {

    /** The path of the folder holding {@code file}, or "" for a file without a parent. */
    public static String getDirPath(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null ? "" : parent.getPath();
    }
}
