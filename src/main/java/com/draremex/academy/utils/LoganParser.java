package com.draremex.academy.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解析 Logan 日志文件：把加密压缩的日志块还原成明文日志行。
 * <p>
 * A log file is a run of blocks: the byte 1, the block length (4 bytes, big-endian), the block
 * (AES/CBC with the given key and IV, PKCS#7-padded gzip data), and the byte 0. Each block is
 * decrypted, unpadded and unzipped into the output; a damaged block ends the parse.
 */
public class LoganParser {

    private static final int BLOCK_START = 1;
    private static final int BLOCK_END = 0;

    private final byte[] encryptKey;
    private final byte[] encryptIv;

    public LoganParser(byte[] encryptKey, byte[] encryptIv) {
        this.encryptKey = encryptKey;
        this.encryptIv = encryptIv;
    }

    /** Writes the plain text of every block read from {@code in} to {@code out}. */
    public void parse(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            all.write(buffer, 0, read);
        }
        byte[] data = all.toByteArray();
        int i = 0;
        while (i < data.length) {
            if (data[i] != BLOCK_START) {
                i++;
                continue;
            }
            if (i + 5 > data.length) {
                break;
            }
            int length = ((data[i + 1] & 0xff) << 24) | ((data[i + 2] & 0xff) << 16)
                    | ((data[i + 3] & 0xff) << 8) | (data[i + 4] & 0xff);
            int start = i + 5;
            if (length <= 0 || length % 16 != 0 || start + length > data.length) {
                break;
            }
            byte[] plain;
            try {
                plain = decrypt(data, start, length);
            } catch (Exception e) {
                break;
            }
            unzip(plain, out);
            i = start + length;
            if (i < data.length && data[i] == BLOCK_END) {
                i++;
            }
        }
        out.flush();
    }

    private byte[] decrypt(byte[] data, int offset, int length) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey, "AES"), new IvParameterSpec(encryptIv));
        byte[] padded = cipher.doFinal(data, offset, length);
        int pad = padded[padded.length - 1] & 0xff;
        if (pad < 1 || pad > 16 || pad > padded.length) {
            return padded;
        }
        byte[] plain = new byte[padded.length - pad];
        System.arraycopy(padded, 0, plain, 0, plain.length);
        return plain;
    }

    private static void unzip(byte[] zipped, OutputStream out) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
