/*
 * Operations a cookie store offers to CookieJarImpl: saving one or many cookies for a URL, loading
 * them, and removing by cookie, by URL or all.
 */
package com.draremex.academy.base.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);
    void saveCookie(HttpUrl url, Cookie cookie);
    List<Cookie> loadCookie(HttpUrl url);
    List<Cookie> getAllCookie();
    List<Cookie> getCookie(HttpUrl url);
    boolean removeCookie(HttpUrl url, Cookie cookie);
    boolean removeCookie(HttpUrl url);
    boolean removeAllCookie();
}
