/*
 * Stand-in for com.lzy.okgo.db.CacheManager (OkGo 3's response cache store; the library keeps it in
 * SQLite, this stand-in in one file per key under the app's cache directory).
 */
package com.lzy.okgo.db;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Headers;

/**
 * Cached responses by cache key, stored in getCacheDir()/okgo_cache (the context given to
 * OkGo.init). Without a context nothing is stored and nothing is found.
 */
public class CacheManager {

    private static final String DIR_NAME = "okgo_cache";
    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The entry stored under key, or null when there is none or it cannot be read. */
    public synchronized CacheEntity get(String key) {
        File file = fileOf(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            String storedKey = in.readUTF();
            if (!storedKey.equals(key)) {
                return null;
            }
            long time = in.readLong();
            int code = in.readInt();
            String contentType = in.readUTF();
            int headerCount = in.readInt();
            Headers.Builder headers = new Headers.Builder();
            for (int i = 0; i < headerCount; i++) {
                headers.addUnsafeNonAscii(in.readUTF(), in.readUTF());
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new CacheEntity(key, time, code, headers.build(), contentType.isEmpty() ? null : contentType, data);
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }

    /** Stores entity under key, replacing an earlier entry. Returns false when it could not. */
    public synchronized boolean replace(String key, CacheEntity entity) {
        File file = fileOf(key);
        if (file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeUTF(key);
            out.writeLong(entity.getLocalExpire());
            out.writeInt(entity.getCode());
            out.writeUTF(entity.getContentType() == null ? "" : entity.getContentType());
            Headers headers = entity.getResponseHeaders() == null ? new Headers.Builder().build() : entity.getResponseHeaders();
            out.writeInt(headers.size());
            for (int i = 0; i < headers.size(); i++) {
                out.writeUTF(headers.name(i));
                out.writeUTF(headers.value(i));
            }
            byte[] data = entity.getData() == null ? new byte[0] : entity.getData();
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        return file != null && file.delete();
    }

    /** Deletes every stored entry. True when the cache is empty afterwards. */
    public synchronized boolean clear() {
        File dir = cacheDir();
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean all = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                all &= f.delete();
            }
        }
        return all;
    }

    private static File cacheDir() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : new File(context.getCacheDir(), DIR_NAME);
    }

    private static File fileOf(String key) {
        File dir = cacheDir();
        if (dir == null || key == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, sb.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            return null;
        }
    }
}
