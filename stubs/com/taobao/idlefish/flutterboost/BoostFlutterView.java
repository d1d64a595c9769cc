package com.taobao.idlefish.flutterboost;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for flutter_boost's view that shows a Flutter page. No Flutter engine runs here, so the
 * view stays empty: it has never drawn a frame ({@link #a()}), it has no picture to snapshot
 * ({@link #getBitmap()}), and resuming it ({@link #d()}) draws nothing.
 */
public class BoostFlutterView extends FrameLayout implements BinaryMessenger, PluginRegistry {

    public BoostFlutterView(Context context) {
        super(context);
    }

    /** Whether the view has drawn its first Flutter frame. */
    public boolean a() {
        return false;
    }

    /** Resumes drawing after the view's container is shown again. */
    public void d() {
    }

    /** A snapshot of the last frame, or {@code null} when there is none. */
    public Bitmap getBitmap() {
        return null;
    }
}
