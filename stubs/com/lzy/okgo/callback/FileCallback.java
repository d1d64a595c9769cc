/*
 * Stand-in for com.lzy.okgo.callback.FileCallback (OkGo 3: body saved to a file).
 */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Writes the response body to destFileDir/destFileName and hands the File to onSuccess.
 * A null directory means the external storage "download" folder; a null name is taken from the
 * Content-Disposition header or the URL's last path segment. Progress goes to downloadProgress on
 * the main thread. Responses of this callback are never cached.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = destFileDir;
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
        }
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            name = fileNameOf(response);
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        final Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        long lastReport = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(progress);
                }
            }
            out.flush();
        } finally {
            response.close();
        }
        postProgress(progress);
        return file;
    }

    private void postProgress(Progress current) {
        final Progress copy = new Progress();
        copy.filePath = current.filePath;
        copy.currentSize = current.currentSize;
        copy.totalSize = current.totalSize;
        copy.fraction = current.totalSize > 0 ? (float) current.currentSize / current.totalSize : 0f;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(copy));
    }

    private static String fileNameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("filename=")) {
                    String n = p.substring("filename=".length()).replace("\"", "").trim();
                    if (!n.isEmpty()) {
                        return n;
                    }
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
