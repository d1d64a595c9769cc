/*
 * Polls connectivity on the handler's thread: each failed check adds one interval to waited and
 * posts itself again a second later. Only the first check runs on the caller's thread. Calling
 * check() again while a chain is running starts a second chain that shares the same waited
 * counter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * Watches for a network connection: checks once a second until one is up or the timeout has
 * passed, then sends the handler message 1 (connected) or 0 (timed out).
 */
public class NetworkChecker {
    public static final int MSG_TIMEOUT = 0;
    public static final int MSG_CONNECTED = 1;
    private static final long INTERVAL_MS = 1000L;

    private final Context context;
    private final Handler handler;
    private final long timeoutMs;
    private long waited;

    public NetworkChecker(Context context, Handler handler, long timeoutMs) {
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.timeoutMs = timeoutMs;
    }

    public void check() {
        if (isConnected()) {
            handler.sendEmptyMessage(MSG_CONNECTED);
        } else if (waited >= timeoutMs) {
            handler.sendEmptyMessage(MSG_TIMEOUT);
        } else {
            waited += INTERVAL_MS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    check();
                }
            }, INTERVAL_MS);
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network, getActiveNetworkInfo gives null, which counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
