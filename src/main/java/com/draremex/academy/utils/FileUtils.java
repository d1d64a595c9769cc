package com.draremex.academy.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.draremex.academy.base.BaseContanst;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Files of the app: its storage folder and sub-folders, free space, sizes, copies and deletes, and
 * a small cache of serialized objects in the app's cache folder.
 */
public class FileUtils {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;

    private FileUtils() {
    }

    /**
     * Root of the shared external storage.
     */
    public static String sdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when the external storage is mounted and writable.
     */
    public static boolean sdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's own storage folder: its external files folder, or its internal files folder when
     * there is no external storage. Created when missing.
     */
    public static File getDraremexDir() {
        Context context = BaseContanst.getInstance().getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The folder name inside the app's storage folder, created when missing.
     */
    public static File getDstDir(String name) {
        return getDstDir(getDraremexDir(), name);
    }

    /**
     * The folder name inside parent, created when missing; null when name is blank or parent is
     * null.
     */
    public static File getDstDir(File parent, String name) {
        if (parent == null || StringUtils.isBlank(name)) {
            return null;
        }
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Bytes free for the app on the volume of its storage folder.
     */
    public static long getSdcardAvaiableSize() {
        try {
            StatFs statFs = new StatFs(getDraremexDir().getAbsolutePath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            Ln.e(e);
            return 0;
        }
    }

    /**
     * True when a download of size bytes fits in the free space.
     */
    public static boolean checkDownloadSpace(long size) {
        return getSdcardAvaiableSize() > size;
    }

    /**
     * Size in B, K, M, G or T with two decimals; "0K" for zero or less.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0K";
        }
        if (size < KB) {
            return size + "B";
        }
        if (size < MB) {
            return String.format(Locale.getDefault(), "%.2fK", (double) size / KB);
        }
        if (size < GB) {
            return String.format(Locale.getDefault(), "%.2fM", (double) size / MB);
        }
        if (size < TB) {
            return String.format(Locale.getDefault(), "%.2fG", (double) size / GB);
        }
        return String.format(Locale.getDefault(), "%.2fT", (double) size / TB);
    }

    /**
     * Like formatFileSize, with one decimal, and "未知大小" (unknown size) for zero or less.
     */
    public static String formatFileSize2(long size) {
        if (size <= 0) {
            return "未知大小";
        }
        if (size < KB) {
            return size + "B";
        }
        if (size < MB) {
            return String.format(Locale.getDefault(), "%.1fK", (double) size / KB);
        }
        if (size < GB) {
            return String.format(Locale.getDefault(), "%.1fM", (double) size / MB);
        }
        return String.format(Locale.getDefault(), "%.1fG", (double) size / GB);
    }

    /**
     * Total bytes of a file or of all files under a folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the file or the folder with everything in it.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /**
     * Deletes the file or the folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Copies src to dst, creating dst's folder. False when src is missing or the copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            Ln.e(e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * A content uri for file, through the app's FileProvider, whose authority is the package name.
     */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }

    /**
     * The extension of a file name or url with its dot (".jpg"), or "" when it has none.
     */
    public static String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot);
    }

    /**
     * Writes a serializable object to fileName in the app's cache folder.
     */
    public static void saveCacheDataToFile(Context context, String fileName, Object data) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), fileName)));
            out.writeObject(data);
            out.flush();
        } catch (Exception e) {
            Ln.e(e);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Reads back an object written by saveCacheDataToFile, or null when there is none.
     */
    public static Object getCacheDataFromFile(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            Ln.e(e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(fileIn);
        }
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing left to do
            }
        }
    }
}
