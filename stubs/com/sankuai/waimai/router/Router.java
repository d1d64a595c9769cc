package com.sankuai.waimai.router;

import android.content.Context;
import android.util.Log;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Stand-in for WMRouter's Router (com.sankuai.waimai.router, not served by any registry).
 * <p>Services: {@link #getService} makes an instance of an implementation named for the interface
 * in a {@code META-INF/services/<interface name>} file on the class path, one a line, as
 * {@code key=class name} or just the class name. The line with the asked key is used, else the
 * first line without a key. The instance is made through the class's {@code (Context)} constructor
 * when it has one (with the given context, or else the one {@link #init} was given), otherwise its
 * no-argument constructor. Null when no line fits.
 * {@link #getAllServices} makes one of each implementation named in those files.
 * <p>Pages: {@link #startUri} hands the request to the root handler that {@link #init} was given,
 * which opens the page registered for the uri's path (see {@link DefaultRootUriHandler}).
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
        ClassLoader loader = loader(clazz);
        String unkeyed = null;
        try {
            for (String[] line : lines(clazz)) {
                if (line[0] == null) {
                    if (unkeyed == null) {
                        unkeyed = line[1];
                    }
                } else if (line[0].equals(key)) {
                    return create(clazz, loader.loadClass(line[1]), context);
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

    /**
     * One instance of every implementation of the interface that the services files name.
     */
    public static <I> List<I> getAllServices(Class<I> clazz) {
        List<I> services = new ArrayList<>();
        Context context = sRootHandler != null ? sRootHandler.getContext() : null;
        try {
            for (String[] line : lines(clazz)) {
                I service = create(clazz, loader(clazz).loadClass(line[1]), context);
                if (service != null) {
                    services.add(service);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "no services " + clazz.getName(), e);
        }
        return services;
    }

    private static ClassLoader loader(Class<?> clazz) {
        return clazz.getClassLoader() != null ? clazz.getClassLoader() : Router.class.getClassLoader();
    }

    /**
     * The lines of the interface's services files, each as {key or null, class name}.
     */
    private static List<String[]> lines(Class<?> clazz) throws IOException {
        List<String[]> lines = new ArrayList<>();
        Enumeration<URL> files = loader(clazz).getResources("META-INF/services/" + clazz.getName());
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
                    lines.add(eq < 0 ? new String[]{null, line}
                            : new String[]{line.substring(0, eq).trim(), line.substring(eq + 1).trim()});
                }
            }
        }
        return lines;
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
        startUri(new UriRequest(context, uri));
    }

    public static void startUri(UriRequest request) {
        if (sRootHandler == null) {
            Log.e(TAG, "Router.init was not called; cannot open " + request);
            return;
        }
        sRootHandler.startUri(request);
    }
}
