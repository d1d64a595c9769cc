package com.sankuai.waimai.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * Stand-in for WMRouter's Router (com.sankuai.waimai.router, not served by any registry).
 * <p>Services: {@link #getService} makes an instance of an implementation named for the interface
 * in a {@code META-INF/services/<interface name>} file on the class path, one a line, as
 * {@code key=class name} or just the class name. The line with the asked key is used, else the
 * first line without a key. The instance is made through the class's {@code (Context)} constructor
 * when it has one (with the given context, or else the one {@link #init} was given), otherwise its
 * no-argument constructor. Null when no line fits.
 * <p>Pages: {@link #startUri} opens the uri with an ACTION_VIEW intent inside this app, as the
 * library does for a uri no page claims; nothing opens when no activity takes it.
 */
public final class Router {

    private static final String TAG = "Router";

    private static DefaultRootUriHandler sRootHandler;

    private Router() {
    }

    public static void init(DefaultRootUriHandler rootHandler) {
        sRootHandler = rootHandler;
    }

    public static <I> I getService(Class<I> clazz, String key) {
        return getService(clazz, key, null);
    }

    public static <I> I getService(Class<I> clazz, String key, Context context) {
        if (context == null && sRootHandler != null) {
            context = sRootHandler.getContext();
        }
        ClassLoader loader = clazz.getClassLoader() != null ? clazz.getClassLoader() : Router.class.getClassLoader();
        String unkeyed = null;
        try {
            Enumeration<URL> files = loader.getResources("META-INF/services/" + clazz.getName());
            while (files.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        int eq = line.indexOf('=');
                        if (eq < 0) {
                            if (unkeyed == null) {
                                unkeyed = line;
                            }
                        } else if (line.substring(0, eq).trim().equals(key)) {
                            return create(clazz, loader.loadClass(line.substring(eq + 1).trim()), context);
                        }
                    }
                }
            }
            if (unkeyed != null) {
                return create(clazz, loader.loadClass(unkeyed), context);
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "no service " + clazz.getName() + " for " + key, e);
        }
        return null;
    }

    private static <I> I create(Class<I> api, Class<?> implementation, Context context) {
        if (!api.isAssignableFrom(implementation)) {
            return null;
        }
        try {
            if (context != null) {
                try {
                    return api.cast(implementation.getConstructor(Context.class).newInstance(context));
                } catch (NoSuchMethodException e) {
                    // Falls through to the no-argument constructor.
                }
            }
            return api.cast(implementation.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot make " + implementation.getName(), e);
            return null;
        }
    }

    public static void startUri(Context context, String uri) {
        start(context, uri, null);
    }

    public static void startUri(UriRequest request) {
        start(request.getContext(), request.getUri(), request);
    }

    private static void start(Context context, String uri, UriRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(context.getPackageName());
        if (request != null) {
            intent.putExtras(request.getExtras());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no page for " + uri);
            return;
        }
        context.startActivity(intent);
    }
}
