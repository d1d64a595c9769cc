/*
 * Scrambles and unscrambles the first 3000 bytes of local video files in place, and maps remote
 * video URLs to addresses on the encoded-video host. decodeVideo and encodeVideo peek at the first
 * 8 bytes for the MP4 "ftyp" box type to tell whether a file is currently plain. Both then call
 * the same processVideo, because XOR with the same key undoes itself. processVideoURL picks a
 * directory and a name token from the URL path in one of three shapes and hands them to encodeURL,
 * which names the file with an MD5 hash of goodId, "mp4" and the token. getLowDefinitionURL
 * rewrites a "_phone" playlist URL into its "_phone_low" form.
 */
package com.draremex.android.draremex.utils;

import android.util.Log;

import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.utils.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;

/**
 * 视频的工具类
 *
 */
public class VideoUtils {


    /**
     * No trailing slash, because the URL path appended in encodeURL always begins with "/".
     */
    private static final String ENCODE_VIDEO_URL = "http://enc-mp4.media-cdn.example";
    private final static String TAG = "VideoUtils";
    /**
     * Encoded with the platform default charset; byte k of a file is XORed with keyBytes[k %
     * keyLength].
     */
    private static byte[] keyBytes = "PLACEHOLDER_KEY_0000".getBytes();// 密钥
    /**
     * Must not exceed keyBytes.length, otherwise processVideo indexes past the end of the key.
     */
    private static int keyLength = 20;
    /**
     * Both low-definition constants are used only by getLowDefinitionURL to swap the "_phone"
     * directory and the playlist suffix.
     */
    private static final String PHONE_LOW = "_phone_low/";
    private static final String PHONE_LOW_SUFFIX = "_phone_low.m3u8";

    public static boolean decodeVideo(String path) {

        Log.d(TAG, "decodeVideo " + path);

        File file = new File(path);
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);

                // In an MP4 file the first box type "ftyp" sits at bytes 4 to 7, so finding it
                // means the header is readable and the file is already decoded.
                byte[] readMax = new byte[8];
                fis.read(readMax);

                if (new String(readMax).indexOf("ftyp") != -1) {
                    Log.d(TAG, "decodeVideo " + path + " not encode");
                    fis.close();
                } else {
                    fis.close();

                    Log.d(TAG, "decodeVideo " + path + " start");
                    processVideo(file);
                    Log.d(TAG, "decodeVideo " + path + " end");
                }
            } else {
                // Returns false only for a missing file or any exception during reading or
                // processing; "nothing to do" counts as success.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean encodeVideo(String path) {

        Log.d(TAG, "encodeVideo " + path);

        File file = new File(path);
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);

                byte[] readMax = new byte[8];
                fis.read(readMax);

                // Inverse test of decodeVideo: only a file whose header is still readable gets
                // scrambled, so running this twice does not undo the first run.
                if (new String(readMax).indexOf("ftyp") == -1) {
                    Log.d(TAG, "encodeVideo " + path + " not encode");
                    fis.close();
                } else {
                    fis.close();

                    Log.d(TAG, "encodeVideo " + path + " start");
                    processVideo(file);
                    Log.d(TAG, "encodeVideo " + path + " end");
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    // 前3K算法
    private static void processVideo(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        byte[] readMax = new byte[3000];
        // Math.max turns the -1 that read returns for an empty file into 0, so the loop and the
        // write both do nothing instead of failing.
        int readLen = Math.max(fis.read(readMax), 0);

        // 遍历读取到的容量:（前三千）
        int keyCount = 0;

        for (int k = 0; k < readLen; k++) {
            // Resetting every keyLength bytes cycles the key; for example, byte 45 is XORed with
            // keyBytes[5].
            if ((k % keyLength) == 0) {
                keyCount = 0; // 如果超过20
                // 则重新使用原秘钥
            }

            // 取读到的内容与key 按位异或
            readMax[k] = (byte) (readMax[k] ^ (keyBytes[keyCount]));
            keyCount++;
        }

        fis.close();

        // Overwrites only the first readLen bytes from offset 0, so the file length and everything
        // after byte 3000 stay unchanged.
        RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
        randomFile.seek(0);
        randomFile.write(readMax, 0, readLen);// 传入读入的值
        randomFile.close();
    }


    /**
     * 计算加密视频地址，并把真实下载地址写入 downloadInfo
     */
    public static String processVideoURL(String urlString, int goodId, DownloadInfo downloadInfo) {
        // Stays null when the URL cannot be parsed, so callers receive null in that case.
        String urlMd5 = null;
        try {

            java.net.URL urlLocal = null;
            urlLocal = new java.net.URL(urlString);
            String filePath = urlLocal.getPath();
            String fileHost = urlLocal.getHost();
            // 最后一个斜杠的位置
            int lastPath = filePath.lastIndexOf("/");
            // 文件所在目录
            String linkPath = filePath.substring(0, lastPath);

            int indexType;
            String urlPath;
            String urlTemp;
            if (filePath.lastIndexOf("_phone.m3u8") != -1) {
                urlPath = filePath.substring(0, filePath.indexOf("_phone/"));
                System.out.println(urlPath);
                // 上一级目录
                String parentPath = urlPath.substring(0, urlPath.lastIndexOf("/"));
                System.out.println(parentPath);
                // 上一级目录名
                urlTemp = parentPath.substring(parentPath.lastIndexOf("/") + 1, parentPath.length());
                System.out.println(urlTemp);
                String mp4Url = "http://" + fileHost + urlPath + ".mp4";
                System.out.println(mp4Url);
                downloadInfo.setRealUrl(mp4Url);
                urlMd5 = encodeURL(parentPath + "/", urlTemp, goodId);
            } else {
                downloadInfo.setRealUrl(urlString);
                // The regex tests the whole URL string, not only the path, for any four-digit
                // directory segment. For "/v/1234/x.mp4", urlTemp is the last directory name,
                // "1234".
                if (urlString.matches(".*/\\d{4}/.*")) {
                    urlTemp = linkPath.substring(linkPath.lastIndexOf("/") + 1, linkPath.length());
                    logs(urlTemp);
                    urlMd5 = encodeURL(linkPath + "/", urlTemp, goodId);
                } else {
                    //如果不是以  /xxxx/xx的格式
                    int fileType = filePath.indexOf(".mp4");
                    // For "/v/clip.mp4", lastPath is 2 and the first ".mp4" is at 7, so urlTemp is
                    // "clip". Without ".mp4", the rest of the path is taken.
                    indexType = lastPath + 1;
                    urlTemp = filePath.substring(indexType, fileType == -1 ? filePath.length() : fileType);
                    logs(urlTemp);
                    urlMd5 = encodeURL(linkPath + "/", urlTemp, goodId);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return urlMd5;
    }

    /**
     * Same derivation as the three-argument form without writing to a DownloadInfo; here the mp4
     * address is computed only for printing.
     */
    public static String processVideoURL(String urlString, int goodId) {
        String urlMd5 = null;
        try {

            java.net.URL urlLocal = null;
            urlLocal = new java.net.URL(urlString);
            String filePath = urlLocal.getPath();
            String fileHost = urlLocal.getHost();
            // 最后一个斜杠的位置
            int lastPath = filePath.lastIndexOf("/");
            // 文件所在目录
            String linkPath = filePath.substring(0, lastPath);

            int indexType;
            String urlPath;
            String urlTemp;
            if (filePath.lastIndexOf("_phone.m3u8") != -1) {
                urlPath = filePath.substring(0, filePath.indexOf("_phone/"));
                System.out.println(urlPath);
                // 上一级目录
                String parentPath = urlPath.substring(0, urlPath.lastIndexOf("/"));
                System.out.println(parentPath);
                // 上一级目录名
                urlTemp = parentPath.substring(parentPath.lastIndexOf("/") + 1, parentPath.length());
                System.out.println(urlTemp);
                String mp4Url = "http://" + fileHost + urlPath + ".mp4";
                System.out.println(mp4Url);
                urlMd5 = encodeURL(parentPath + "/", urlTemp, goodId);
            } else {
                if (urlString.matches(".*/\\d{4}/.*")) {
                    urlTemp = linkPath.substring(linkPath.lastIndexOf("/") + 1, linkPath.length());
                    logs(urlTemp);
                    urlMd5 = encodeURL(linkPath + "/", urlTemp, goodId);
                } else {
                    //如果不是以  /xxxx/xx的格式
                    int fileType = filePath.indexOf(".mp4");
                    indexType = lastPath + 1;
                    urlTemp = filePath.substring(indexType, fileType == -1 ? filePath.length() : fileType);
                    logs(urlTemp);
                    urlMd5 = encodeURL(linkPath + "/", urlTemp, goodId);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return urlMd5;
    }

    private static void logs(String urlString) {
        System.out.println(urlString);
    }

    /**
     * 压缩URL
     * urlTemp 文件名
     */
    private static String encodeURL(String urlPath, String urlTemp, int goodId) {
        String urlEncode;
        urlEncode = ENCODE_VIDEO_URL + urlPath
                + EncryptUtils.string2MD5UTF8(goodId + "mp4" + urlTemp) + ".mp4";
        return urlEncode;
    }


    /**
     * For ".../a/c_phone/c_phone.m3u8", the suffix is replaced first, giving
     * ".../a/c_phone/c_phone_low.m3u8". The last "_phone/" directory is then swapped, giving
     * ".../a/c_phone_low/c_phone_low.m3u8". Both "_phone.m3u8" and "_phone/" must be present, or
     * substring throws.
     */
    public static String getLowDefinitionURL(String remoteURL) {
        String lowDefinitionURL = remoteURL.substring(0, remoteURL.lastIndexOf("_phone.m3u8")) + PHONE_LOW_SUFFIX;
        int index = lowDefinitionURL.lastIndexOf("_phone/");

        String lowDefinitionPrefix = lowDefinitionURL.substring(0, index) + PHONE_LOW;
        return lowDefinitionPrefix + lowDefinitionURL.substring(index + "_phone/".length(), lowDefinitionURL.length());
    }


}
