package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's request sender. There is no ChinaUMS server here, so
 * every request is answered, on the main thread, as a network error; nothing gets paid.
 */
public final class RequestManager {

    /**
     * How long a request may take.
     */
    public enum TimeoutLevel {
        FAST, NORMAL, SLOW
    }

    private RequestManager() {
    }

    public static void sendRequest(Context context, Object request, TimeoutLevel level,
                                   Class<? extends BaseResponse> responseClass, RequestCallback callback) {
        sendRequest(context, request, level, responseClass, true, callback);
    }

    public static void sendRequest(final Context context, Object request, TimeoutLevel level,
                                   Class<? extends BaseResponse> responseClass, boolean showLoading,
                                   final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNetworkError(context);
            }
        });
    }
}
