package com.danikula.videocache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video cache proxy (AndroidVideoCache's HttpProxyCacheServer, as extended by the
 * app with a shared instance and pre-caching). No local proxy runs here: a video plays straight from
 * its own URL, and a pre-cache request is only remembered (url by list position), nothing is
 * downloaded ahead.
 */
public class HttpProxyCacheServer {

    private static HttpProxyCacheServer sInstance;

    private final Context mContext;
    private final Map<Integer, String> mPreCacheRequests = new LinkedHashMap<>();

    public HttpProxyCacheServer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The one proxy of the app, made on first use. */
    public static synchronized HttpProxyCacheServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpProxyCacheServer(context);
        }
        return sInstance;
    }

    /** The URL the player should open for a video: without a running proxy, the video's own URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Asks for a video to be cached ahead of playing it; remembered by its list position only. */
    public synchronized void preCache(String url, int position) {
        if (url != null) {
            mPreCacheRequests.put(position, url);
        }
    }

    /** Whether the video is fully cached locally; nothing is, as nothing is downloaded ahead. */
    public boolean isCached(String url) {
        return false;
    }
}
