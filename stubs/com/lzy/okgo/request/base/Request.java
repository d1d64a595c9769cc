/*
 * Stand-in for com.lzy.okgo.request.base.Request (OkGo 3 request builder base). Only the members
 * the app calls; the requests are sent with the OkHttp client given to OkGo.
 */
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * URL, query/form parameters, headers, tag and cache settings of one request, and the two ways
 * to send it: execute() (blocking, no cache) and execute(Callback) (on a worker thread, results on
 * the main thread).
 * <p>
 * Cache modes: NO_CACHE asks the network only. REQUEST_FAILED_READ_CACHE asks the network and,
 * when that fails in any way, answers onCacheSuccess with the stored response instead of onError.
 * FIRST_CACHE_THEN_REQUEST answers onCacheSuccess with the stored response first and then asks the
 * network. Successful network answers are stored (raw body, converted again on use) under the
 * cache key, which defaults to the URL with its parameters; entries older than the cache time are
 * ignored.
 *
 * @param <T> type the callback converts the body into
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime;
    protected int retryCount;
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        retryCount = okGo.getRetryCount();
        cacheTime = okGo.getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R header(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Adds every entry (replacing earlier values of the same key); a null map adds nothing. */
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /** Sets one parameter, replacing earlier values of the key; null keys or values are skipped. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            urlParamsMap.put(key, values);
        }
        return (R) this;
    }

    /** Builds the OkHttp request (method, body) for this request. */
    protected abstract okhttp3.Request generateRequest();

    /** A request builder with the URL, headers and tag set; subclasses add method and body. */
    protected okhttp3.Request.Builder newRequestBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> entry : headers.getHeadersMap().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** The URL with the parameters as its query. Throws IllegalArgumentException for a bad URL. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    /** Sends the request on the calling thread, without the cache. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    /** Sends the request on a worker thread; callback methods run on the main thread. */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            okGo.getDelivery().post(() -> callback.onStart(this));
        }
        okGo.getOkHttpClient().dispatcher().executorService().execute(() -> run(callback));
    }

    private void run(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final boolean useCache = cacheMode != CacheMode.NO_CACHE && !(callback instanceof FileCallback);
        Call call = null;
        okhttp3.Response raw = null;
        CacheEntity cache = null;
        String key = null;
        try {
            okhttp3.Request request = generateRequest();
            call = okGo.getOkHttpClient().newCall(request);
            if (useCache) {
                key = cacheKey != null ? cacheKey : urlWithParams().toString();
                cache = CacheManager.getInstance().get(key);
                if (cache != null && cache.checkExpire(cacheTime, System.currentTimeMillis())) {
                    CacheManager.getInstance().remove(key);
                    cache = null;
                }
                if (cache != null && cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                    if (!deliverCache(callback, cache, call, false)) {
                        cache = null;
                    }
                }
            }

            raw = executeWithRetry(call);
            if (!raw.isSuccessful()) {
                throw new HttpException(raw.code(), "network error! http response code is " + raw.code());
            }
            byte[] bytes = null;
            if (useCache) {
                ResponseBody body = raw.body();
                bytes = body == null ? new byte[0] : body.bytes();
                raw = rebuild(raw, raw.request(), bytes, body == null ? null : body.contentType());
            }
            final T body = callback.convertResponse(raw);
            if (useCache) {
                MediaType type = raw.body() == null ? null : raw.body().contentType();
                CacheManager.getInstance().replace(key, new CacheEntity(key, System.currentTimeMillis(), raw.code(),
                        raw.headers(), type == null ? null : type.toString(), bytes));
            }
            final Call finalCall = call;
            final okhttp3.Response finalRaw = raw;
            okGo.getDelivery().post(() -> {
                callback.onSuccess(Response.success(false, body, finalCall, finalRaw));
                callback.onFinish();
            });
        } catch (Throwable t) {
            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cache != null
                    && deliverCache(callback, cache, call, true)) {
                return;
            }
            final Call finalCall = call;
            final okhttp3.Response finalRaw = raw;
            okGo.getDelivery().post(() -> {
                callback.onError(Response.error(false, finalCall, finalRaw, t));
                callback.onFinish();
            });
        }
    }

    /**
     * Converts the stored response and posts onCacheSuccess (and onFinish when finish is set).
     * An entry that no longer converts is removed and false returned.
     */
    private boolean deliverCache(final Callback<T> callback, CacheEntity cache, final Call call, final boolean finish) {
        final okhttp3.Response cached;
        final T body;
        try {
            cached = new okhttp3.Response.Builder()
                    .request(call.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(cache.getCode())
                    .message("cache")
                    .headers(cache.getResponseHeaders())
                    .body(ResponseBody.create(cache.getContentType() == null ? null : MediaType.parse(cache.getContentType()),
                            cache.getData()))
                    .sentRequestAtMillis(cache.getLocalExpire())
                    .receivedResponseAtMillis(cache.getLocalExpire())
                    .build();
            body = callback.convertResponse(cached);
        } catch (Throwable t) {
            CacheManager.getInstance().remove(cache.getKey());
            return false;
        }
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onCacheSuccess(Response.success(true, body, call, cached));
            if (finish) {
                callback.onFinish();
            }
        });
        return true;
    }

    private okhttp3.Response executeWithRetry(Call call) throws IOException {
        Call current = call;
        int tries = 0;
        while (true) {
            try {
                return current.execute();
            } catch (IOException e) {
                if (tries++ >= retryCount || current.isCanceled()) {
                    throw e;
                }
                current = current.clone();
            }
        }
    }

    private static okhttp3.Response rebuild(okhttp3.Response raw, okhttp3.Request request, byte[] bytes, MediaType type) {
        return raw.newBuilder().request(request).body(ResponseBody.create(type, bytes)).build();
    }
}
