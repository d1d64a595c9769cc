package com.draremex.academy;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.utils.BaseJetPackContanst;
import com.draremex.academy.base.utils.SharedConfig;
import com.draremex.academy.common.SharedConfigWithFileName;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.me.LoginActivity;
import com.draremex.academy.utils.SpUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.stub.server.StubServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Runs the app against the stand-in server (stubs/com/draremex/stub/server): starts it once per
 * JVM on a free port of 127.0.0.1, points the JVM's http proxy at it (every host of the "stage"
 * environment is plain http, so every request of the app reaches it), and saves the app's own two
 * settings that choose that environment: debug mode (SpUtil.KEY_USE_DEBUG, read by
 * AppContext.initDevTools) and the environment of URLConfig.setCurrentEnvironment. The settings
 * must be saved before the Application's onCreate, as on a phone where the developer switched them
 * before a restart (network.URL computes its hosts once, in its static block).
 */
public final class StandIn {

    /** The environment whose hosts the stand-in answers. */
    public static final String ENVIRONMENT = "stage";

    private static int port;
    /** The screens of the running app, which the next test's app (a new process) ends. */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private StandIn() {
    }

    /** Starts the stand-in if it is not running yet and sends the JVM's http requests to it. */
    public static synchronized int start() {
        if (port == 0) {
            try {
                port = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.out.println("== Stand-in server on 127.0.0.1:" + port);
        }
        return port;
    }

    /**
     * Starts the stand-in and saves the two settings through the app's own SpUtil and URLConfig;
     * call it from an Application's onCreate before super.onCreate.
     */
    public static void use(Context application) {
        start();
        // AppContext.onCreate sets the same context; SharedConfig (behind URLConfig) reads it.
        BaseContanst.getInstance().setContext(application);
        SpUtil sp = SpUtil.getInstance(application);
        sp.putBoolean(sp.KEY_USE_DEBUG, true);
        URLConfig.setCurrentEnvironment(ENVIRONMENT);
    }

    /**
     * The phone the app starts on, as a phone on Wi-Fi with its storage mounted (Robolectric's is on
     * mobile data, without external storage): Wi-Fi is the active network, so playing and
     * downloading ask nothing about mobile data, and the external storage is mounted with free
     * space in the app's folder. Its gallery holds two photos (see {@link Gallery}). Call it from an
     * Application's onCreate before super.onCreate.
     */
    public static void phone(Context application) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(application.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Gallery.photos();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /**
     * The phone's gallery: photos in the camera folder of its storage (DCIM/Camera), written there
     * as small JPEG files, and the media provider ("media", Robolectric has none) listing them as
     * MediaStore's images: each one's file path and the time it was added, newest first.
     */
    public static class Gallery extends ContentProvider {

        /** The camera folder's photos, oldest first, with the times they were taken and their colours. */
        private static final String[] PHOTOS = {"IMG_20250301_091500.jpg", "IMG_20250302_184000.jpg"};
        private static final long[] TAKEN = {1740791700000L, 1740912000000L};
        private static final Color[] COLOURS = {new Color(0x4a, 0x90, 0xd9), new Color(0xe8, 0xa3, 0x3d)};

        static File folder() {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        }

        /** Writes the photos that are not there yet (320 x 200, one colour each). */
        static void photos() {
            folder().mkdirs();
            for (int i = 0; i < PHOTOS.length; i++) {
                File file = new File(folder(), PHOTOS[i]);
                if (file.exists()) {
                    continue;
                }
                BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
                Graphics2D paint = image.createGraphics();
                paint.setColor(COLOURS[i]);
                paint.fillRect(0, 0, 320, 200);
                paint.dispose();
                try {
                    ImageIO.write(image, "jpg", file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                file.setLastModified(TAKEN[i]);
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The photos with the asked columns of _data (the file) and date_added (seconds), newest first. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection
                    : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = PHOTOS.length - 1; i >= 0; i--) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    if (MediaStore.Images.Media.DATA.equals(columns[c])) {
                        row[c] = new File(folder(), PHOTOS[i]).getAbsolutePath();
                    } else if (MediaStore.Images.Media.DATE_ADDED.equals(columns[c])) {
                        row[c] = TAKEN[i] / 1000;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Gives the app's singletons that keep a preferences object the new Application's, as a new
     * process has them: Robolectric keeps static state for all tests of a sandbox while each test
     * starts a new Application with preferences of its own, so the app's user store
     * (common.SharedConfigWithFileName, where the login saves the user) and the Jetpack part's
     * (base.utils.SharedConfig) would keep the first test's. The previous test's screens end with
     * its process, so the answers that still arrive for them reach no screen (the app's callbacks
     * skip a finishing activity). Call it from an Application's onCreate before super.onCreate.
     */
    public static void newProcess(Application application) {
        for (Activity activity : ACTIVITIES) {
            activity.finish();
        }
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
        try {
            Field instance = SharedConfigWithFileName.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // SharedConfig's static block reads this context (HxAppContext.onCreate sets the same).
            BaseJetPackContanst.INSTANCE.setContext(application);
            SharedPreferences preferences = application.getSharedPreferences("hx_cache_user_info", Context.MODE_PRIVATE);
            Field store = SharedConfig.class.getDeclaredField("mSharedPreferences");
            store.setAccessible(true);
            store.set(null, preferences);
            Field editor = SharedConfig.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            editor.set(null, preferences.edit());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the user in with a password through the app's LoginActivity (its own views and
     * buttons); returns the intent it starts next (HomeActivity), or null if none followed in 30 s.
     */
    public static Intent logIn(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A frame attaches the window's views (the paused choreographer draws when the clock
        // moves); ButterKnife's click listeners take the next click once the main looper has run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        login.findViewById(R.id.tvToUserPwd).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null, 30000);
        return next[0];
    }

    /**
     * Runs the main looper in steps of 100 ms (the app's OkHttp calls answer on real background
     * threads) until the condition holds or the timeout passes; returns the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Whether a visible text view under the view contains the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The visible text view under the view whose text is exactly the text, or null. */
    public static View text(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
