package cn.dalmevia.android.common.utils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;

/**
 * Packs the log file (or folder) for upload into a password-protected zip next to it.
 */
public class CompressUtil {

    private CompressUtil() {
    }

    /**
     * Zips src into src + ".zip" with the password; returns the zip's path, or null when packing
     * fails.
     */
    public static String zip(String src, String password) {
        File source = new File(src);
        String dest = source.getAbsolutePath() + ".zip";
        File destFile = new File(dest);
        if (destFile.exists()) {
            destFile.delete();
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try {
            ZipFile zipFile = new ZipFile(destFile, password.toCharArray());
            if (source.isDirectory()) {
                zipFile.addFolder(source, parameters);
            } else {
                zipFile.addFile(source, parameters);
            }
            return dest;
        } catch (Exception e) {
            MyLog.e("zip failed", e);
            return null;
        }
    }
}
