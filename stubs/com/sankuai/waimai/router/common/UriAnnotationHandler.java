package com.sankuai.waimai.router.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for WMRouter's UriAnnotationHandler (com.sankuai.waimai.router, not served by any
 * registry): the table of {@code @RouterUri} pages, filled on first use by every generated
 * {@link IUriAnnotationInit}. A page is registered under scheme and host (empty ones take the
 * default scheme and host, themselves empty unless the root handler was given others) and a path
 * (case-insensitive, a leading slash added). A request whose scheme and host match no registration
 * is left to the next handler; one whose scheme and host match but whose path does not ends as not
 * found. A found page is started by an explicit intent to its class inside this app, with the
 * request's uri as the intent's data (the page reads its query from there) and the request's
 * extras as the intent's extras.
 */
public class UriAnnotationHandler {

    private static final String TAG = "UriAnnotationHandler";

    /** "scheme://host" to (path to page class name). */
    private final Map<String, Map<String, String>> mMap = new HashMap<>();
    private final String mDefaultScheme;
    private final String mDefaultHost;
    private boolean mLoaded;

    public UriAnnotationHandler(String defaultScheme, String defaultHost) {
        mDefaultScheme = defaultScheme == null ? "" : defaultScheme;
        mDefaultHost = defaultHost == null ? "" : defaultHost;
    }

    /**
     * Registers a page (its class name) for a path; the generated tables call this. Whether the
     * page is exported matters only for requests marked as coming from outside the app, which
     * this app never makes.
     */
    public void register(String scheme, String host, String path, Object handler, boolean exported) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String schemeHost = schemeHost(TextUtils.isEmpty(scheme) ? mDefaultScheme : scheme,
                TextUtils.isEmpty(host) ? mDefaultHost : host);
        Map<String, String> paths = mMap.get(schemeHost);
        if (paths == null) {
            paths = new HashMap<>();
            mMap.put(schemeHost, paths);
        }
        String className = handler instanceof Class ? ((Class<?>) handler).getName() : String.valueOf(handler);
        String prev = paths.put(normalizePath(path), className);
        if (prev != null) {
            Log.e(TAG, "path " + path + " registered twice: " + prev + ", " + className);
        }
    }

    /**
     * Opens the request's page: {@link DefaultRootUriHandler#CODE_SUCCESS} when started,
     * {@link DefaultRootUriHandler#CODE_NOT_FOUND} when its scheme and host are registered but its
     * path is not, and null when this table has nothing for its scheme and host.
     */
    Integer handle(UriRequest request) {
        loadTables();
        Uri uri = request.getUri();
        Map<String, String> paths = mMap.get(schemeHost(uri.getScheme(), uri.getHost()));
        if (paths == null) {
            return null;
        }
        String path = uri.getPath();
        String className = TextUtils.isEmpty(path) ? null : paths.get(normalizePath(path));
        if (className == null) {
            return DefaultRootUriHandler.CODE_NOT_FOUND;
        }
        Context context = request.getContext();
        Intent intent = new Intent().setClassName(context, className);
        intent.setData(uri);
        if (!request.getExtras().isEmpty()) {
            intent.putExtras(request.getExtras());
        }
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
            return DefaultRootUriHandler.CODE_SUCCESS;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, e);
            return DefaultRootUriHandler.CODE_NOT_FOUND;
        } catch (SecurityException e) {
            Log.w(TAG, e);
            return DefaultRootUriHandler.CODE_FORBIDDEN;
        }
    }

    private synchronized void loadTables() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        for (IUriAnnotationInit table : Router.getAllServices(IUriAnnotationInit.class)) {
            table.init(this);
        }
    }

    private static String schemeHost(String scheme, String host) {
        return lower(scheme) + "://" + lower(host);
    }

    private static String normalizePath(String path) {
        return lower(path.startsWith("/") ? path : "/" + path);
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
