/*
 * Reads every stored host's cookies into memory once, in the constructor. All later lookups come
 * from the map, and a host's list is written back after each change to it. Every public method is
 * synchronized on the store, so the map and its lists share one lock. Only persistent cookies are
 * written to disk, so session cookies stay in memory only.
 */
package com.draremex.academy.base.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in memory and in SharedPreferences, so a login survives a restart. Each
 * host's cookies are stored as their Set-Cookie text under the host name; expired cookies are
 * dropped when read. A cookie replaces the stored one of the same name, domain and path.
 */
public class SPCookieStore implements CookieStore {

    private static final String PREFS_NAME = "cookie_store";

    private final SharedPreferences mPrefs;
    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    public SPCookieStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            // Skips any preference that is not a string set; putStringSet is the only writer here.
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            // Cookie.parse needs a URL; using the stored host gives any cookie without a Domain
            // attribute that host as its domain.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            List<Cookie> cookies = new ArrayList<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                // Cookies that fail to parse or have since expired are dropped here, but the
                // preference keeps them until this host is persisted again.
                if (cookie != null && !isExpired(cookie)) {
                    cookies.add(cookie);
                }
            }
            mCookies.put(host, cookies);
        }
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * Value and expiry play no part, so a cookie with a new value replaces the old one.
     */
    private static boolean sameCookie(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path());
    }

    private List<Cookie> hostCookies(String host) {
        List<Cookie> cookies = mCookies.get(host);
        // Even a lookup for an unknown host leaves an empty list in the map.
        if (cookies == null) {
            cookies = new ArrayList<>();
            mCookies.put(host, cookies);
        }
        return cookies;
    }

    private void persist(String host) {
        List<Cookie> cookies = mCookies.get(host);
        // An empty list removes the host's key rather than storing an empty set.
        if (cookies == null || cookies.isEmpty()) {
            mPrefs.edit().remove(host).apply();
            return;
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : cookies) {
            // Session cookies are skipped, so a host with only session cookies gets an empty set
            // stored.
            if (cookie.persistent()) {
                // toString gives Set-Cookie text that Cookie.parse reads back in the constructor.
                texts.add(cookie.toString());
            }
        }
        mPrefs.edit().putStringSet(host, texts).apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = hostCookies(url.host());
        for (Cookie cookie : cookies) {
            put(stored, cookie);
        }
        persist(url.host());
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        put(hostCookies(url.host()), cookie);
        persist(url.host());
    }

    private static void put(List<Cookie> stored, Cookie cookie) {
        // Walking backwards keeps indexes not yet visited valid after a remove.
        for (int i = stored.size() - 1; i >= 0; i--) {
            if (sameCookie(stored.get(i), cookie)) {
                stored.remove(i);
            }
        }
        // An expired cookie still removes its match, so a server's deletion by a past expiry takes
        // effect.
        if (!isExpired(cookie)) {
            stored.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = hostCookies(url.host());
        boolean removed = false;
        for (int i = stored.size() - 1; i >= 0; i--) {
            Cookie cookie = stored.get(i);
            if (isExpired(cookie)) {
                stored.remove(i);
                removed = true;
            } else if (cookie.matches(url)) {
                // Adding at index 0 while walking backwards keeps stored order: with stored [a, b,
                // c] and b not matching, the result is [a, c].
                result.add(0, cookie);
            }
        }
        // Writes back only when expired cookies were pruned.
        if (removed) {
            persist(url.host());
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        // Unlike loadCookie, this includes expired cookies.
        List<Cookie> result = new ArrayList<>();
        for (List<Cookie> cookies : mCookies.values()) {
            result.addAll(cookies);
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        return new ArrayList<>(hostCookies(url.host()));
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        // List.remove uses Cookie.equals, which also compares value and expiry, so only an exactly
        // equal cookie is removed.
        boolean removed = cookie != null && hostCookies(url.host()).remove(cookie);
        if (removed) {
            persist(url.host());
        }
        return removed;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        boolean removed = mCookies.remove(url.host()) != null;
        // Removes the preference even when the host had no entry in memory.
        mPrefs.edit().remove(url.host()).apply();
        return removed;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        mCookies.clear();
        mPrefs.edit().clear().apply();
        return true;
    }
}
