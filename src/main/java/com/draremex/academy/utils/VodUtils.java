/*
 * Scrambles and restores local media files in place by XOR-ing their first 3000 bytes with a
 * repeating 20-byte key, so one routine both encrypts and decrypts. Header probes decide whether a
 * file is still plain: an MP4 counts as plain when its first 16 bytes contain "ftyp", and an MP3
 * when its first 10 contain "id3". The maybe-encrypt entry points skip HTTP URLs and files the
 * probes report as already encrypted. The deprecated decode/encode pair makes a similar 8-byte
 * check and transforms through processVideo. Separately, remote video URLs are rewritten into a
 * hashed MP4 address or moved onto another host.
 */
package com.draremex.academy.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VodUtils {
    private static final int MP4_HEADER_LENGTH = 16;
    private static final String MP4_HEADER_FLAG = "ftyp";
    /**
     * Only this many leading bytes (3000) are transformed; bytes past this offset are never
     * touched.
     */
    private static final int ENCRYPT_LENGTH = 3 * 1000;
    /**
     * Period of the key cycle: byte i is XORed with KEY_BYTES[i % 20], so KEY_BYTES must hold at
     * least 20 bytes.
     */
    private static final int KEY_LENGTH = 20;
    private static byte[] KEY_BYTES = "KEY_PLACEHOLDER_0020".getBytes();

    private static final String MP3_HEADER_FLAG = "id3";
    private static final int MP3_HEADER_LENGTH = 10;

    /**
     * 旧的加解密方式，已经废弃
     */
    @Deprecated
    public static boolean decodeVideo(String path) {
        Ln.e("decodeVideo " + path);
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            if (!file.exists()) {
                return false;
            }
            inputStream = new FileInputStream(file);
            byte[] headBuffer = new byte[8];
            inputStream.read(headBuffer);
            String value = new String(headBuffer);
            // Case-sensitive search of the first 8 bytes; finding "ftyp" means the file is already
            // plain, so it returns true without touching it.
            if (value.indexOf(MP4_HEADER_FLAG) != -1) {
                Ln.e("decodeVideo " + path + " not encode");
                inputStream.close();
                return true;
            }
            inputStream.close();
            processVideo(file);
            Ln.e("decodeVideo " + path + " end");
        } catch (Exception e) {
            Ln.d(e);
            return false;
        }
        return true;
    }

    @Deprecated
    public static boolean encodeVideo(String path) {
        Ln.e("encodeVideo " + path);
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            if (!file.exists()) {
                return false;
            }
            inputStream = new FileInputStream(file);
            byte[] headBuffer = new byte[8];
            inputStream.read(headBuffer);
            String value = new String(headBuffer);
            // Inverse of decodeVideo: a file whose first 8 bytes lack "ftyp" is treated as already
            // encrypted and left alone.
            if (value.indexOf(MP4_HEADER_FLAG) == -1) {
                Ln.e("encodeVideo " + path + " not encode");
                inputStream.close();
                return true;
            }
            inputStream.close();
            processVideo(file);
            Ln.e("encodeVideo " + path + " end");
        } catch (Exception e) {
            Ln.d(e);
            return false;
        }
        return true;
    }

    /**
     * 利用异或前三千个字节加解密mp4
     */
    @Deprecated
    private static void processVideo(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        byte[] bytes = new byte[ENCRYPT_LENGTH];

        inputStream.read(bytes);
        // k restarts at every multiple of KEY_LENGTH, so it always equals i % 20; for i = 45, k
        // was reset at 40 and is 5.
        for (int i = 0, k = 0; i < bytes.length; i++, k++) {
            if (i % KEY_LENGTH == 0) {
                k = 0;
            }
            bytes[i] = (byte) (bytes[i] ^ KEY_BYTES[k]);
        }
        inputStream.close();

        RandomAccessFile randomFile = null;
        randomFile = new RandomAccessFile(file, "rw");
        randomFile.seek(0);
        // Overwrites only the head in place; "rw" mode with seek(0) leaves the rest of the file as
        // it was.
        randomFile.write(bytes, 0, bytes.length);
        randomFile.close();
    }

    /**
     * 用于判断mp4等文件是否已加密
     */
    public static boolean isMp4Encrypt(String path) {
        // Blank paths and missing or unreadable files (FileNotFoundException is an IOException)
        // report false, meaning not encrypted.
        if (StringUtils.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] headBuffer = new byte[MP4_HEADER_LENGTH];
            inputStream.read(headBuffer);
            inputStream.close();
            String value = new String(headBuffer);
            // Lowercasing makes the "ftyp" match case-insensitive, and it may sit anywhere in the
            // 16 bytes, e.g. after the 4-byte box size.
            value = value.toLowerCase();
            if (value.contains(MP4_HEADER_FLAG)) {
                return false;
            }
        } catch (IOException e) {
            Ln.d(e);
            return false;
        }
        return true;
    }

    /**
     * 用于判断mp3等文件是否已加密
     */
    public static boolean isMp3Encrypt(String path) {
        if (StringUtils.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] headBuffer = new byte[MP3_HEADER_LENGTH];
            inputStream.read(headBuffer);
            inputStream.close();
            String value = new String(headBuffer);
            value = value.toLowerCase();
            // Compared in lowercase, so the usual uppercase "ID3" tag header also counts as plain.
            if (value.contains(MP3_HEADER_FLAG)) {
                return false;
            }
        } catch (IOException e) {
            Ln.d(e);
            return false;
        }
        return true;
    }

    /**
     * encrypt and decrypt run the same XOR pass, so applying it twice restores the original bytes
     * and callers must check the current state first.
     */
    public static void encrypt(String path) {
        if (StringUtils.isBlank(path)) {
            return;
        }
        File file = new File(path);
        doWork(file);
    }

    public static void decrypt(String path) {
        if (StringUtils.isBlank(path)) {
            return;
        }
        File file = new File(path);
        doWork(file);
    }

    private static void doWork(File file) {
        if (file == null) {
            return;
        }

        FileInputStream inputStream = null;
        byte[] bytes = new byte[ENCRYPT_LENGTH];
        byte[] originalBytes = null;
        int length = -1;
        try {
            inputStream = new FileInputStream(file);
            //读取文件前3000个字节
            length = inputStream.read(bytes);
            // Snapshot of the untouched head, used to roll back if the write below fails.
            originalBytes = Arrays.copyOf(bytes, bytes.length);
        } catch (IOException e) {
            Ln.d(e);
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Ln.d(e);
                }
            }
        }

        if (length <= 0) {
            return;
        }

        //异或变换
        for (int i = 0, k = 0; i < length; i++, k++) {
            if (i % KEY_LENGTH == 0) {
                k = 0;
            }
            //key_bytes 是静态变量
            bytes[i] = (byte) (bytes[i] ^ KEY_BYTES[k]);
        }

        //将变换后的前3000字节写入文件
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "rw");
            randomFile.seek(0);
            randomFile.write(bytes, 0, length);
        } catch (IOException e) {
            Ln.d(e);
            // Restoring needs an opened file; if the RandomAccessFile constructor itself failed,
            // nothing was written and nothing is restored.
            if (randomFile != null && originalBytes != null) {
                try {
                    //出现异常，则恢复文件数据
                    randomFile.seek(0);
                    randomFile.write(originalBytes, 0, length);
                } catch (IOException e1) {
                    Ln.d(e1);
                }
            }
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    Ln.d(e);
                }
            }
        }
    }


    //mp4 视频加密 传入路径判断是否加密
    public static void maybeMp4ShouldEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Remote paths are skipped, since only local files can be rewritten in place.
        if (StringUtils.isHttpUrl(path)) {
            return;
        }

        // For a missing file isMp4Encrypt returns false, so encrypt is still called and doWork
        // then returns on its own IOException.
        if (VodUtils.isMp4Encrypt(path)) {
            return;
        }
        VodUtils.encrypt(path);
    }

    //mp3 音频加密 传入路径判断是否加密
    public static void maybeMp3ShouldEncrypt(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (StringUtils.isHttpUrl(path)) {
            return;
        }

        if (VodUtils.isMp3Encrypt(path)) {
            return;
        }
        // MP3s go through the same XOR pass as MP4s; only the header probe differs.
        VodUtils.encrypt(path);
    }

    /**
     * 视频地址的拼接逻辑
     */
    private static final String PHONE_LOW_SUFFIX = "_phone_low.m3u8";
    private static final String PHONE_LOW = "_phone_low/";
    private static final String ENCODE_VIDEO_URL = "http://enc-mp4.vod.example";

    /**
     * Derives a directory prefix and a name from the URL path by one of three rules, tried in
     * order, and passes them to encodeURL; any parsing failure, such as a malformed URL, returns
     * null.
     */
    public static String processVideoURL(String url, int codeId) {
        try {
            URL uploadFileUrl = new URL(url);
            String filePath = uploadFileUrl.getPath();
            int lastIndex = filePath.lastIndexOf('/');
            String prefixURL = filePath.substring(0, lastIndex);

            //phone.m3u8的处理
            if (filePath.lastIndexOf("_phone.m3u8") != -1) {
                int firstIndex = filePath.indexOf("_phone/");
                String videoFileName = filePath.substring(0, firstIndex);
                prefixURL = videoFileName.substring(0, videoFileName.lastIndexOf('/'));
                videoFileName = prefixURL.substring(prefixURL.lastIndexOf('/') + 1, prefixURL.length());
                return encodeURL(prefixURL + "/", videoFileName, codeId);
            }
            //常规4位年份url的处理
            Pattern pattern = Pattern.compile(".*/\\d{4}/.*");
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                lastIndex = prefixURL.lastIndexOf('/');
                String videoFileName = prefixURL.substring(lastIndex + 1, prefixURL.length());
                return encodeURL(prefixURL + "/", videoFileName, codeId);
            }
            //脏文件的处理
            int firstIndex = filePath.indexOf(".mp4");
            String videoFileName = filePath.substring(lastIndex + 1, firstIndex);
            return encodeURL(prefixURL + "/", videoFileName, codeId);
        } catch (Exception e) {
            Ln.d(e);
        }
        return null;
    }

    private static String encodeURL(String prefixURL, String name, int codeId) {
        // Joins the fixed base, the prefix with its trailing slash, string2MD5UTF8 of codeId +
        // "mp4" + name, and ".mp4"; codeId 7 with name "clip" hashes "7mp4clip".
        String URL = ENCODE_VIDEO_URL + prefixURL
                + EncryptUtils.string2MD5UTF8(codeId + "mp4" + name) + ".mp4";
        return URL;
    }

    public static String getQiniuUrl(String videoUrl) {
        try {
            URL url = new URL(videoUrl);
            // Keeps the protocol and getFile(), which is the path plus any query, and replaces
            // host and port; a malformed URL returns null.
            return url.getProtocol() + "://media.vod.example" + url.getFile();
        } catch (MalformedURLException e) {
            Ln.d(e);
        }
        return null;
    }
}
