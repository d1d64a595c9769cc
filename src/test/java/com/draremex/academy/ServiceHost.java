package com.draremex.academy;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host's part of the app's services, as a phone gives it (Robolectric by itself creates no
 * service: a bindService connects a null binder, a startService is only recorded). Every context
 * of the app (application, activities, services) asks it, for each service that the manifest
 * declares: the service is created when it is first started or bound with BIND_AUTO_CREATE;
 * startService calls its onStartCommand; bindService hands the connection the binder of the
 * service's own onBind (called once per intent), or, without BIND_AUTO_CREATE, waits until the
 * service runs; when its last connection unbinds and nobody started it, it is unbound and
 * destroyed. As on a phone, all of that happens later on the main thread, never inside the call.
 * Intents for other apps' services go to Robolectric as before. It is registered for every
 * Robolectric run (tests, the start command, the drive) by src/test/resources/robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {

    /** A running service: its instance, whether it was started, its binders and connections. */
    private static final class Running {
        final ComponentName name;
        final Service service;
        boolean started;
        int lastStartId;
        final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
        final Map<ServiceConnection, Intent.FilterComparison> connections = new LinkedHashMap<>();

        Running(ComponentName name, Service service) {
            this.name = name;
            this.service = service;
        }
    }

    /** A connection bound without BIND_AUTO_CREATE to a service that does not run yet. */
    private static final class Waiting {
        final ComponentName name;
        final Intent intent;

        Waiting(ComponentName name, Intent intent) {
            this.name = name;
            this.intent = intent;
        }
    }

    private static final Map<ComponentName, Running> running = new HashMap<>();
    private static final Map<ServiceConnection, Waiting> waiting = new LinkedHashMap<>();
    /** Connections bound with BIND_AUTO_CREATE whose connecting is still to come. */
    private static final Set<ServiceConnection> connecting = new HashSet<>();
    /** The Application the services above belong to: each test starts the app anew. */
    private static Context application;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = declared(intent);
        if (name == null) {
            return super.startService(intent);
        }
        Intent started = new Intent(intent);
        post(() -> {
            Running service = create(name, started);
            service.started = true;
            service.service.onStartCommand(started, 0, ++service.lastStartId);
        });
        return name;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        ComponentName name = declared(intent);
        if (name == null) {
            return super.stopService(intent);
        }
        Running service = services().get(name);
        if (service == null) {
            return false;
        }
        post(() -> {
            service.started = false;
            destroyIfUnused(service);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = declared(intent);
        if (name == null) {
            return super.bindService(intent, connection, flags);
        }
        Intent bound = new Intent(intent);
        if ((flags & Context.BIND_AUTO_CREATE) == 0 && !services().containsKey(name)) {
            waiting.put(connection, new Waiting(name, bound));
            return true;
        }
        connecting.add(connection);
        post(() -> {
            if (connecting.remove(connection)) {
                connect(create(name, bound), bound, connection);
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (waiting.remove(connection) != null || connecting.remove(connection)) {
            return;
        }
        for (Running service : services().values()) {
            if (service.connections.remove(connection) != null) {
                destroyIfUnused(service);
                return;
            }
        }
        super.unbindService(connection);
    }

    /** The component of a service that the app's manifest declares for the intent, else null. */
    private ComponentName declared(Intent intent) {
        services();
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null || !context.getPackageName().equals(info.serviceInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The running services of the current app (those of an earlier test's app are gone). */
    private static Map<ComponentName, Running> services() {
        if (application != RuntimeEnvironment.getApplication()) {
            running.clear();
            waiting.clear();
            connecting.clear();
            application = RuntimeEnvironment.getApplication();
        }
        return running;
    }

    private static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** The running service, created (onCreate) if it does not run yet; connects who waited for it. */
    @SuppressWarnings("unchecked")
    private static Running create(ComponentName name, Intent intent) {
        Running service = services().get(name);
        if (service != null) {
            return service;
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
            service = new Running(name, Robolectric.buildService(type, intent).create().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Declared service without a class: " + name, e);
        }
        running.put(name, service);
        List<Map.Entry<ServiceConnection, Waiting>> ready = new ArrayList<>();
        for (Map.Entry<ServiceConnection, Waiting> entry : waiting.entrySet()) {
            if (entry.getValue().name.equals(name)) {
                ready.add(entry);
            }
        }
        for (Map.Entry<ServiceConnection, Waiting> entry : ready) {
            waiting.remove(entry.getKey());
            connecting.add(entry.getKey());
            Running created = service;
            post(() -> {
                if (connecting.remove(entry.getKey())) {
                    connect(created, entry.getValue().intent, entry.getKey());
                }
            });
        }
        return service;
    }

    /** Hands the connection the binder of the service's onBind for this intent (asked once). */
    private static void connect(Running service, Intent intent, ServiceConnection connection) {
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        if (!service.binders.containsKey(key)) {
            service.binders.put(key, service.service.onBind(intent));
        }
        service.connections.put(connection, key);
        IBinder binder = service.binders.get(key);
        if (binder != null) {
            connection.onServiceConnected(service.name, binder);
        } else {
            connection.onNullBinding(service.name);
        }
    }

    /** Unbinds and destroys a service that nobody started and nobody is bound to. */
    private static void destroyIfUnused(Running service) {
        if (service.started || !service.connections.isEmpty() || running.get(service.name) != service) {
            return;
        }
        for (Intent.FilterComparison key : service.binders.keySet()) {
            service.service.onUnbind(key.getIntent());
        }
        service.service.onDestroy();
        running.remove(service.name);
    }
}
