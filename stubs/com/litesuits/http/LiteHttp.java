/*
 * Stand-in for com.litesuits.http.LiteHttp of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.ClientException;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.exception.NetException;
import com.litesuits.http.exception.ServerException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs requests over HttpURLConnection: {@link #execute} on the calling thread, {@link #executeAsync}
 * on a pool with the listener's callbacks on the main thread. Text bodies of requests with a cache
 * mode other than NetOnly are kept in files under the app's cache folder, keyed by method, URL and
 * parameters.
 */
public class LiteHttp {
    private static final String TAG = "LiteHttp";
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpConfig config;
    private final AtomicLong requests = new AtomicLong();
    private final AtomicLong bytes = new AtomicLong();

    protected LiteHttp(HttpConfig config) {
        this.config = config;
    }

    /**
     * This stub returns a plain LiteHttp that connects through HttpURLConnection, unlike
     * lite-http, where this method builds a client on Apache HttpClient.
     */
    public static LiteHttp newApacheHttpClient(HttpConfig config) {
        return new LiteHttp(config);
    }

    public HttpConfig getConfig() {
        return config;
    }

    public <T> Response<T> execute(HttpRichParamModel<T> model) {
        return execute(model.buildRequest());
    }

    /** Runs the request on this thread; the response holds the result or the failure. */
    public <T> Response<T> execute(AbstractRequest<T> request) {
        Response<T> response = new Response<>(request);
        CacheMode mode = request.isTextBody() ? request.getCacheMode() : CacheMode.NetOnly;
        File cache = mode == CacheMode.NetOnly ? null : cacheFile(request);
        try {
            if ((mode == CacheMode.CacheFirst || mode == CacheMode.CacheOnly) && readCache(cache, request, response)) {
                return response;
            }
            if (mode == CacheMode.CacheOnly) {
                throw new HttpClientException(ClientException.SomeOtherException);
            }
            connect(request, response, cache);
        } catch (HttpException e) {
            response.setException(e);
            if (mode == CacheMode.NetFirst && readCache(cache, request, response)) {
                response.setException(null);
            }
        }
        if (config.debugged) {
            Log.d(TAG, request.getMethod() + " " + request.getUri() + " -> "
                    + (response.getException() == null ? response.getHttpStatus() : response.getException().getMessage())
                    + (response.isCacheHit() ? " (cache)" : "")
                    + (config.doStatistics ? " [" + requests.get() + " requests, " + bytes.get() + " bytes]" : ""));
        }
        return response;
    }

    public <T> void executeAsync(HttpRichParamModel<T> model) {
        executeAsync(model.buildRequest());
    }

    /** Runs the request on a pool thread and reports to its listener. */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        deliver(listener, new Runnable() {
            @Override
            public void run() {
                listener.onStart(request);
            }
        });
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                deliver(listener, new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            listener.onSuccess(response.getResult(), response);
                        } else {
                            listener.onFailure(response.getException(), response);
                        }
                        listener.onEnd(response);
                    }
                });
            }
        });
    }

    private <T> void deliver(final HttpListener<T> listener, final Runnable callback) {
        if (listener == null) {
            return;
        }
        Runnable guarded = new Runnable() {
            @Override
            public void run() {
                if (!listener.disableListener()) {
                    callback.run();
                }
            }
        };
        if (listener.isRunOnUiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(guarded);
        } else {
            guarded.run();
        }
    }

    private <T> void connect(AbstractRequest<T> request, Response<T> response, File cache) throws HttpException {
        if (request.getUri() == null || request.getUri().isEmpty()) {
            throw new HttpClientException(ClientException.UrlIsNull);
        }
        if (config.detectNetwork && !isNetworkAvailable()) {
            throw new HttpNetException(NetException.NetworkNotAvilable);
        }
        String query = encode(request.getParamMap());
        boolean post = request.getMethod() == HttpMethods.Post;
        String url = request.getUri();
        if (!post && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.socketTimeout);
            conn.setRequestMethod(request.getMethod().getMethodName());
            if (post) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            requests.incrementAndGet();
            // Each request is sent once here, with no retry on a network failure, unlike
            // lite-http, which can retry up to a configured count.
            int code = conn.getResponseCode();
            HttpStatus status = new HttpStatus(code, conn.getResponseMessage());
            response.setHttpStatus(status);
            // Every status of 300 or more fails here without a redirect being followed by this
            // code. HttpURLConnection follows same-protocol redirects by itself, so a 3xx that
            // reaches this line becomes RedirectTooMuch at once. lite-http instead follows
            // redirects itself up to a configured limit and only then fails with RedirectTooMuch.
            if (code >= 300) {
                throw new HttpServerException(code >= 500 ? ServerException.ServerInnerError
                        : code >= 400 ? ServerException.ServerRejectClient : ServerException.RedirectTooMuch, status);
            }
            try (InputStream in = conn.getInputStream()) {
                if (request.isTextBody()) {
                    byte[] body = readAll(in);
                    bytes.addAndGet(body.length);
                    String text = new String(body, StandardCharsets.UTF_8);
                    parse(request, response, text);
                    if (cache != null) {
                        writeCache(cache, body);
                    }
                } else {
                    response.setResult(request.readStream(in));
                }
            }
        } catch (MalformedURLException e) {
            throw new HttpClientException(ClientException.UrlIsNull, e);
        } catch (SecurityException e) {
            throw new HttpClientException(ClientException.PermissionDenied, e);
        } catch (IOException e) {
            throw new HttpNetException(NetException.NetworkUnstable, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static <T> void parse(AbstractRequest<T> request, Response<T> response, String text) throws HttpClientException {
        response.setRawString(text);
        try {
            response.setResult(request.parseText(text));
        } catch (Exception e) {
            throw new HttpClientException(ClientException.SomeOtherException, e);
        }
    }

    /**
     * The cache is read here with no age check, so any stored body for the same method, URL and
     * parameters is used however old it is. lite-http also weighs how long a cached body may be
     * kept.
     */
    private <T> boolean readCache(File cache, AbstractRequest<T> request, Response<T> response) {
        if (cache == null || !cache.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(cache)) {
            parse(request, response, new String(readAll(in), StandardCharsets.UTF_8));
            response.setCacheHit(true);
            return true;
        } catch (IOException | HttpClientException e) {
            return false;
        }
    }

    private static void writeCache(File cache, byte[] body) {
        File dir = cache.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(cache)) {
            out.write(body);
        } catch (IOException e) {
            Log.w(TAG, "cache not written: " + cache, e);
        }
    }

    private File cacheFile(AbstractRequest<?> request) {
        if (config.context == null) {
            return null;
        }
        String key = request.getMethod() + " " + request.getUri() + "?" + encode(request.getParamMap());
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(new File(config.context.getCacheDir(), "lite-http-cache"), name.toString());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private boolean isNetworkAvailable() {
        if (config.context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) config.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
