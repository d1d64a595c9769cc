/*
 * Provides session cookie values: a map of app, device and session fields, and a WebView cookie
 * setup for one URL. setCookie passes straight through to setCookieJar. setCookieJar reads the
 * access and refresh tokens from the app's stored OkHttp cookies, clears the WebView's session
 * cookies and writes the two tokens for the URL. If no matching cookies are stored, both are
 * written with empty values.
 */
package com.draremex.academy.utils;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.cookie.SPCookieStore;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.ErrorReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class CookieUtils {

    public static void setCookie(String requestUrl) {
        setCookieJar(requestUrl);
    }

    public static Map<String, String> getCookieMap() {

        // Built fresh on each call so it reflects the current session; categoryId is stored as its
        // decimal string.
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("app_key", "YOUR_APP_KEY");
        cookieMap.put("token", SystemUtils.getDeviceId());//用token传DeviceID
        cookieMap.put("device", SystemUtils.getDeviceBrand());
        cookieMap.put("sk", SharedSession.getInstance().getSk());
        cookieMap.put("app_version", SharedSession.getInstance().getVersionName());
        cookieMap.put("categoryId", SharedSession.getInstance().getCategoryId() + "");
        cookieMap.put("categoryName", SharedSession.getInstance().getCategoryName());
        return cookieMap;
    }

    public static void setCookieJar(String url) {
        // The tokens are read before the WebView store is touched, and a missing token is an empty
        // string.
        String token= getAccessTokenFromCookie();
        String refresh_token= getRefreshTokenFromCookie();
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true); //允许使用cookies
            cookieManager.acceptCookie();

            // Session cookies are cleared first so earlier tokens do not linger. The two written
            // below carry no expiry, so they are session cookies themselves and the next call
            // replaces them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //如果API大于等于5.0
                cookieManager.removeSessionCookies(null);//移除当前session的cookie
                CookieManager.getInstance().flush(); //强制写入
            } else {
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
            }

            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, "security_access="+token);
            cookieManager.setCookie(url, "security_refresh="+refresh_token);

        } catch (Exception e) {
            // Failures are reported with code -1 rather than thrown, so callers cannot tell
            // whether the cookies were set.
            ErrorReport.getInstance().errorReport(-1, "setCookieJar exception:" + e.getMessage());
        }
    }
    private static String getAccessTokenFromCookie() {
        // Builds a new SPCookieStore on each call and returns the value of the first cookie named
        // security_access.
        List<Cookie> cookies = new SPCookieStore(BaseContanst.getInstance().getContext()).getAllCookie();
        if (ListUtils.isEmpty(cookies)) {
            return "";
        }

        for (Cookie cookie : cookies) {
            if ("security_access".equals(cookie.name())) {
                return cookie.value();
            }
        }
        return "";
    }
    private static String  getRefreshTokenFromCookie() {
        List<Cookie> cookies = new SPCookieStore(BaseContanst.getInstance().getContext()).getAllCookie();
        if (ListUtils.isEmpty(cookies)) {
            return "";
        }

        for (Cookie cookie : cookies) {
            // Either name is accepted, and whichever comes first in the stored list wins.
            if ("security_refresh".equals(cookie.name()) || "pass_sec".equals(cookie.name())) {
                return cookie.value();
            }
        }
        return "";
    }
}
