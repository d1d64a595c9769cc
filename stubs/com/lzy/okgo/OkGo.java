/*
 * Stand-in for com.lzy.okgo.OkGo (entry point of the OkGo 3 HTTP library, which no registry
 * reachable here serves). Only the members the app calls; requests run on OkHttp.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttp client, the application context (for the response cache), the retry
 * count and the cache lifetime, and creates GET/POST requests.
 */
public class OkGo {

    /** Cache entries never expire unless setCacheTime says otherwise. */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private static volatile OkGo instance;

    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount = 0;
    private long cacheTime = CACHE_NEVER_EXPIRE;
    private Handler delivery;

    private OkGo() {
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** The client given to setOkHttpClient, or a default one when none was given. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** How many times a request is sent again after an I/O failure. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** How long (ms) a cached response stays usable; -1 means forever. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime <= -1 ? CACHE_NEVER_EXPIRE : cacheTime;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** Handler of the main thread, where every callback method runs. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
