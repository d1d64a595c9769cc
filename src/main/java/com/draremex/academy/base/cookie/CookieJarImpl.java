/*
 * OkHttp cookie jar that saves response cookies into a CookieStore. On each request it adds the
 * access and refresh tokens from JetpackSharedConfig as cookies, replacing any stored cookie with
 * the same name. Both methods are synchronized on the jar, so a save and a load through one jar do
 * not interleave.
 */
package com.draremex.academy.base.cookie;

import android.text.TextUtils;

import com.draremex.academy.base.utils.JetpackSharedConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
  private CookieStore cookieStore;
  /** 登录的 cookie **/
  public static final String SECURITY_ACCESS = "security_access";
  public static final String SECURITY_REFRESH="security_refresh";
  private static final String PATH = "/";
  private static final String DOMAIN = "domain";
  public static final String PASS_SEC = "pass_sec";

  public CookieJarImpl(CookieStore cookieStore) {
    if (cookieStore == null) {
      throw new IllegalArgumentException("cookieStore can not be null!");
    }
    this.cookieStore = cookieStore;
  }

  @Override
  public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    cookieStore.saveCookie(url, cookies);
  }

  @Override
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> cookies = cookieStore.loadCookie(url);

    String drmToken = JetpackSharedConfig.getInstance().getAccessToken();
    String freshToken = JetpackSharedConfig.getInstance().getRefreshToken();

    // A null result from the store becomes an empty list. Otherwise the store's own list is edited
    // in place, and with MemoryCookieStore that is the stored list, so the added tokens stay in
    // it.
    cookies = cookies == null ? new ArrayList<>() : cookies;
    // An empty or null token adds nothing and leaves any stored cookie of that name in place.
    if (!TextUtils.isEmpty(drmToken)) {
      removeToken(SECURITY_ACCESS, cookies);
      cookies.add(
          new Cookie.Builder()
              .name(SECURITY_ACCESS)
              .path(PATH)
              .value(drmToken)
              .domain(DOMAIN)
              .expiresAt(Long.MAX_VALUE)
              .build());
    }

    if (!TextUtils.isEmpty(freshToken)) {
      removeToken(SECURITY_REFRESH, cookies);
      cookies.add(new Cookie.Builder()
              .name(SECURITY_REFRESH)
              .path(PATH)
              .value(freshToken)
              .domain(DOMAIN)
              .expiresAt(Long.MAX_VALUE)
              .build());
    }

    return cookies;
  }

  public CookieStore getCookieStore() {
    return cookieStore;
  }

  /**
   * Removes only the first cookie with the given name.
   */
  private void removeToken(String key, List<Cookie> cookies){
    Cookie remove = null;
    for (Cookie cookie : cookies) {
      if(key.equals(cookie.name())) {
        remove = cookie;
        break;
      }
    }
    if(remove != null) {
      cookies.remove(remove);
    }
  }
}
