/*
 * Stand-in for com.dianping.logan.Logan (the Logan logging library, which no registry reachable
 * here serves). Only the members the sources call, written from the callers: it keeps an
 * encrypted log file per day and hands chosen days to a SendLogRunnable.
 */
package com.dianping.logan;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log store. Each {@link #w} call appends one record to the day file
 * {@code <path>/<start of today in epoch ms>}: the byte 1, the length (4 bytes, big-endian), the
 * record (a JSON line, gzip-compressed, padded to 16 bytes as PKCS#7 does, then AES/CBC-encrypted
 * with the configured key and IV), and the byte 0. {@link #s} copies the files of the given days
 * ({@code yyyy-MM-dd}) to {@code <file>.copy} and passes each copy to the runnable.
 */
public final class Logan {

    /** Status codes given to {@link OnLoganProtocolStatus}. */
    public static final int STATUS_INIT_SUCCESS = -1010;
    public static final int STATUS_INIT_FAIL = -1020;
    public static final int STATUS_WRITE_SUCCESS = -4010;
    public static final int STATUS_WRITE_FAIL = -4020;
    public static final int STATUS_SEND_NO_FILE = -5010;

    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private static volatile LoganConfig config;
    private static volatile OnLoganProtocolStatus statusListener;

    private Logan() {
    }

    /** Sets up the store; writes before this (or with an incomplete config) are dropped. */
    public static void init(LoganConfig loganConfig) {
        if (loganConfig == null || !loganConfig.isValid()) {
            report("clogan_init", STATUS_INIT_FAIL);
            return;
        }
        new File(loganConfig.cachePath).mkdirs();
        boolean ok = new File(loganConfig.path).isDirectory() || new File(loganConfig.path).mkdirs();
        config = ok ? loganConfig : null;
        report("clogan_init", ok ? STATUS_INIT_SUCCESS : STATUS_INIT_FAIL);
    }

    /** Sets who is told the status of each step. */
    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /** Appends {@code log} of kind {@code type} to today's file, off the calling thread. */
    public static void w(String log, int type) {
        final LoganConfig current = config;
        if (current == null || log == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        final Thread thread = Thread.currentThread();
        final boolean isMain = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        final String threadName = thread.getName();
        final long threadId = thread.getId();
        final String line;
        try {
            JSONObject record = new JSONObject();
            record.put("c", log);
            record.put("f", type);
            record.put("l", time);
            record.put("n", threadName);
            record.put("i", threadId);
            record.put("m", isMain);
            line = record.toString() + "\n";
        } catch (Exception e) {
            report("clogan_write", STATUS_WRITE_FAIL);
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                File day = new File(current.path, String.valueOf(dayStart(time)));
                try (OutputStream out = new FileOutputStream(day, true)) {
                    byte[] block = encrypt(current, gzip(line.getBytes(StandardCharsets.UTF_8)));
                    out.write(1);
                    out.write(new byte[] {(byte) (block.length >>> 24), (byte) (block.length >>> 16),
                            (byte) (block.length >>> 8), (byte) block.length});
                    out.write(block);
                    out.write(0);
                    report("clogan_write", STATUS_WRITE_SUCCESS);
                } catch (Exception e) {
                    report("clogan_write", STATUS_WRITE_FAIL);
                }
            }
        });
    }

    /** Hands the day files of {@code dates} ({@code yyyy-MM-dd}) to {@code runnable}, one after another. */
    public static void s(final String[] dates, final SendLogRunnable runnable) {
        final LoganConfig current = config;
        if (current == null || dates == null || runnable == null) {
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                for (String date : dates) {
                    long start;
                    try {
                        start = dayStart(format.parse(date).getTime());
                    } catch (ParseException | NullPointerException e) {
                        continue;
                    }
                    File day = new File(current.path, String.valueOf(start));
                    if (!day.isFile()) {
                        report("clogan_send", STATUS_SEND_NO_FILE);
                        continue;
                    }
                    File copy = new File(current.path, start + ".copy");
                    try {
                        copyFile(day, copy);
                    } catch (IOException e) {
                        continue;
                    }
                    runnable.sendAndWait(copy);
                }
            }
        });
    }

    private static long dayStart(long time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    private static byte[] encrypt(LoganConfig current, byte[] data) throws Exception {
        int pad = 16 - data.length % 16;
        byte[] padded = new byte[data.length + pad];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = data.length; i < padded.length; i++) {
            padded[i] = (byte) pad;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(current.encryptKey16, "AES"),
                new IvParameterSpec(current.encryptIv16));
        return cipher.doFinal(padded);
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static void report(String cmd, int code) {
        OnLoganProtocolStatus listener = statusListener;
        if (listener != null) {
            listener.loganProtocolStatus(cmd, code);
        }
    }
}
