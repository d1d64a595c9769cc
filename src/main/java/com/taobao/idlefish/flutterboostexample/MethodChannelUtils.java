/*
 * Keeps one shared method channel to the Flutter side and installs the handler that answers its
 * calls. getInstance must run first: it lazily creates the singleton and, once, a channel bound to
 * the view passed on that first call, ignoring later views. onRegisterMethodChannel then sets the
 * handler, which serves request info, toasts, page closing and error reports, and hands any other
 * call to an optional listener.
 */
package com.taobao.idlefish.flutterboostexample;

import android.app.Activity;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.ToastAlone;
import com.taobao.idlefish.flutterboost.BoostFlutterView;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class MethodChannelUtils {

    private static MethodChannelUtils instance;

    /**
     * Static and created at most once, so the channel stays tied to the first BoostFlutterView
     * given to getInstance.
     */
    protected static MethodChannel methodChannel = null;

    private static final String GET_INFO = "com.draremex.app.draremex/channelRequestInfoGet";

    public MethodChannel getMethodChannel() {
        return methodChannel;
    }


    public static MethodChannelUtils getInstance(BoostFlutterView activity) {
        if (instance == null) {
            instance = new MethodChannelUtils();
        }
        if (methodChannel == null) {
            methodChannel = new MethodChannel(activity, GET_INFO);
        }
        return instance;
    }

    public void onRegisterMethodChannel(Activity fragmentActivity, OtherMethodChannelListener listener) {

        // Each call replaces the previous handler, so only the last activity and listener given
        // receive calls.
        methodChannel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("requestInfo")) {
                try {

                    Map<String, String> requestInfo = new HashMap<>();
                    requestInfo.put("host", SharedConfig.getInstance().getUserHostAPP());
                    requestInfo.put("sk", SharedConfig.getInstance().getUser().getSk());
                    requestInfo.put("uid", String.valueOf(SharedConfig.getInstance().getUser().getUid()));
                    requestInfo.put("uuid", String.valueOf(SharedConfig.getInstance().getUser().getUid()));
                    requestInfo.put("appkey", "YOUR_APP_KEY");
                    requestInfo.put("appSecret", "YOUR_APP_SECRET");
                    result.success(requestInfo);
                } catch (Exception ex) {
                    // Any exception while reading the stored user goes back as a requestInfo error
                    // carrying the exception message.
                    result.error("requestInfo", ex.getMessage(), null);
                }
            } else if (call.method.equals("showToast")) {
                if (call.arguments instanceof String) {
                    ToastAlone.shortToast(((String) call.arguments));
                }
                result.success(null);
            } else if (call.method.equals("finishPage")) {
                // Closes the activity passed at registration, not one derived from the view.
                fragmentActivity.finish();
                result.success(null);
            } else if (call.method.equals("draremexPostCatchedException")) {
                HashMap<String, String> the = (HashMap<String, String>) call.arguments;
                if (the != null) {
                    String crash_message = the.get("crash_message");
                    String crash_detail = the.get("crash_detail");
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_FLUTTER, crash_message + " \n " + crash_detail);
                }
                result.success(null);
            } else {
                // Calls not handled above go to the listener, and are answered as not implemented when it is null.
                if (listener != null) {
                    listener.onOtherMethodChannel(call);
                    // The listener cannot answer the call itself, so Flutter gets success with
                    // null once it returns.
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }
}
