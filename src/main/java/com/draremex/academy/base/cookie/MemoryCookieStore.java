/*
 * Keeps cookies in memory in a static map shared by all instances, and files every cookie under
 * one fixed host key whatever URL is passed. Saving a cookie replaces stored cookies with the same
 * name. loadCookie returns the live stored list and creates it when absent, while getCookie and
 * getAllCookie return copies. Locks are taken on the instance, not on the shared map.
 */
package com.draremex.academy.base.cookie;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private static final Map<String, List<Cookie>> memoryCookies = new HashMap<>();
    /**
     * Only its host is used, as the single key in the map.
     */
    private static final HttpUrl commonUrl = new HttpUrl.Builder().scheme("http").host("service.example").build();

    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        synchronized (this) {
            List<Cookie> memoryUrlCookies = memoryCookies.get(commonUrl.host());

            List<Cookie> removeList = new ArrayList<>();
            // Matching is by name only, and empty names never match; for a stored list [a=1, b=2]
            // and incoming [a=3], a=1 is dropped and the result is [b=2, a=3].
            if(memoryUrlCookies != null && !memoryUrlCookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    for (Cookie urlCookie : memoryUrlCookies) {
                        if(!TextUtils.isEmpty(cookie.name()) && !TextUtils.isEmpty(urlCookie.name())) {
                            if (cookie.name().equals(urlCookie.name())) {
                                removeList.add(urlCookie);
                            }
                        }
                    }
                }
                memoryUrlCookies.removeAll(removeList);
            }
            // When no list exists yet for the key, the incoming cookies are not stored; loadCookie
            // or the single-cookie save creates that list.
            if(memoryUrlCookies != null) {
                memoryUrlCookies.addAll(cookies);
            }
        }
    }

    @Override
    public void saveCookie(HttpUrl url, Cookie cookie) {
        synchronized (this) {
            List<Cookie> memoryUrlCookies = memoryCookies.get(commonUrl.host());
            if (memoryUrlCookies == null) {
                memoryUrlCookies = new ArrayList<>();
                memoryCookies.put(commonUrl.host(), memoryUrlCookies);
            }

            List<Cookie> removeList = new ArrayList<>();

            for (Cookie urlCookie : memoryUrlCookies) {
                if (cookie.name().equals(urlCookie.name())) {
                    removeList.add(urlCookie);
                }
            }

            memoryUrlCookies.removeAll(removeList);
            memoryUrlCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        // The returned list is the stored one, so callers that add to it change the store.
        List<Cookie> cookies = memoryCookies.get(commonUrl.host());
        if(cookies == null) {
            cookies = new ArrayList<>();
            memoryCookies.put(commonUrl.host(), cookies);
        }
        return cookies;
    }

    @Override
    public List<Cookie> getAllCookie() {
        List<Cookie> cookies = new ArrayList<>();
        synchronized (this) {
            for (String host : memoryCookies.keySet()) {
                cookies.addAll(memoryCookies.get(host));
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        List<Cookie> urlCookies = memoryCookies.get(commonUrl.host());
        if (urlCookies != null) {
            cookies.addAll(urlCookies);
        }
        return cookies;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        boolean change = false;
        List<Cookie> cookies = memoryCookies.get(commonUrl.host());
        if (cookie != null) {
            // Removal uses Cookie.equals, so name, value, domain, path and the other fields must
            // all match.
            change = cookies.remove(cookie);
        }
        return change;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        // Drops the whole list under the shared key, so any URL clears every cookie.
        return memoryCookies.remove(commonUrl.host()) != null;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        memoryCookies.clear();
        return true;
    }
}
