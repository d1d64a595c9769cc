package com.draremex.academy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.app.hx.HxAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not a test: starts the app under Robolectric as a device would (the
 * Application from the manifest, then the LAUNCHER intent, or the activity named by -Dactivity with
 * the extras of -Dextras (see intent)), lets its main looper run
 * for -Dwait milliseconds (default 3000), prints what the screen shows (visible texts and view ids)
 * and writes a PNG screenshot to target/screens/. With -Dserver=true the app runs against the
 * stand-in server (see StandIn): its Application saves debug mode and the "stage" environment
 * before it starts, and every http request goes to the stand-in; -Dlogin=mobile/password then
 * first logs that user in on the app's LoginActivity (and, without -Dactivity, opens the screen
 * the login leads to). The services that the app binds or starts run as on a phone (ServiceHost,
 * which src/test/resources/robolectric.properties registers for every run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartScreen.App.class)
public class StartScreen {

    /**
     * The manifest's Application (HxAppContext) on a phone on Wi-Fi with its storage mounted (see
     * StandIn.phone); with -Dserver=true it first saves the stand-in's settings, as
     * StandInAppContext does.
     */
    public static class App extends HxAppContext {

        @Override
        public void onCreate() {
            StandIn.phone(this);
            if (Boolean.getBoolean("server")) {
                StandIn.use(this);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        // The app's frame monitor asks for every next frame; frames come only when the clock moves.
        ShadowChoreographer.setPaused(true);
        // View animations run as a device runs them, while drawing (after the first layout), not
        // from a frame callback of their own that comes before it.
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = intent(context, System.getProperty("activity", ""), System.getProperty("extras", ""));
        String login = System.getProperty("login", "");
        if (Boolean.getBoolean("server") && login.contains("/")) {
            // Logs in on the app's LoginActivity first; without -Dactivity the screen it leads to
            // is the one opened.
            Intent after = StandIn.logIn(login.substring(0, login.indexOf('/')), login.substring(login.indexOf('/') + 1));
            System.out.println("== Logged in as " + login.substring(0, login.indexOf('/')) + ": "
                    + (after == null ? "no next screen" : "next " + after.getComponent().getClassName()));
            if (after != null && System.getProperty("activity", "").isEmpty()) {
                intent = after;
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // In steps, so that the answers of the stand-in (read on OkHttp's own threads) land in between.
        for (long waited = 0; waited < Long.getLong("wait", 3000L); waited += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (Boolean.getBoolean("server")) {
                Thread.sleep(50);
            }
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (next != null && next.getComponent() != null) {
            System.out.println("== Started next: " + next.getComponent().getClassName());
        }
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }

    /**
     * The LAUNCHER intent when name is empty, else an intent for that activity, with the extras of
     * "key=text,key:int=1,key:long=2,key:boolean=true,key:double=1.5,data:uri=file:///x,key:pkg.Class={json}" (a
     * value of a class type is read from JSON with Gson, then passed as Parcelable or Serializable;
     * key:pkg.Class[]=[{json},...] passes an ArrayList of that class).
     */
    public static Intent intent(android.content.Context context, String name, String extras) throws Exception {
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        for (String pair : splitTopLevel(extras)) {
            if (!pair.contains("=")) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "string": intent.putExtra(key, value); break;
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case "double": intent.putExtra(key, Double.parseDouble(value)); break;
                case "uri": intent.setData(android.net.Uri.parse(value)); break;
                default:
                    if (type.endsWith("[]")) {
                        // key:pkg.Class[]=[{json},...] : an ArrayList of that class, passed as Serializable.
                        intent.putExtra(key, (java.io.Serializable) new com.google.gson.Gson().fromJson(value,
                                com.google.gson.reflect.TypeToken.getParameterized(java.util.ArrayList.class,
                                        Class.forName(type.substring(0, type.length() - 2))).getType()));
                        break;
                    }
                    Object object = new com.google.gson.Gson().fromJson(value, Class.forName(type));
                    if (object instanceof android.os.Parcelable) {
                        intent.putExtra(key, (android.os.Parcelable) object);
                    } else {
                        intent.putExtra(key, (java.io.Serializable) object);
                    }
            }
        }
        return intent;
    }

    /** Splits at the commas that stand outside braces and brackets. */
    private static java.util.List<String> splitTopLevel(String text) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
