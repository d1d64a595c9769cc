/*
 * Downloads a URL into a local file using one shared OkHttp client and reports the outcome through
 * OnDownloadListener. The request is queued asynchronously, so every listener callback runs on an
 * OkHttp background thread, not on the caller's thread.
 */
package com.draremex.academy.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Lazily creates the single instance, so all downloads share the same client and its
     * connection pool.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }
    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(String url,final File saveFile, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(saveFile);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so that it reaches the same
                    // failure callback as read errors. The stream is opened first so that the
                    // finally block can still close it.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(saveFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the server sends no length, so progress is
                        // reported only when the length is known. For example, 512 of 2048 bytes
                        // gives 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onDownloading(progress,saveFile);
                        }
                    }
                    fos.flush();
                    // Success is reported only after the whole body has been written and flushed.
                    // Both streams are then closed in finally.
                    listener.onDownloadSuccess(saveFile);
                } catch (Exception e) {
                    listener.onDownloadFailed(saveFile);
                } finally {
                    try {
                    	if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
					} catch (IOException e) {
						Ln.d(e);
					}
                }
            }
        });
    }
    public interface OnDownloadListener {
        void onDownloadSuccess(File saveFile);
        void onDownloading(int progress,File saveFile);
        void onDownloadFailed(File saveFile);
    }
}
