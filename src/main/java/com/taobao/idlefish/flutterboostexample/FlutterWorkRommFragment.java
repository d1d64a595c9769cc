/*
 * Hosts a Flutter page inside a fragment and connects it to the native app over one method
 * channel. When plugins are registered, a handler is installed that answers the Flutter side's
 * calls for request info, toasts, closing the page and error reports, and then the generated
 * plugins are registered. The fragment's arguments supply the tag and work-room values that go to
 * Flutter as container parameters. Every resume asks Flutter to refresh its course list over the
 * same channel.
 */
package com.taobao.idlefish.flutterboostexample;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;
import com.taobao.idlefish.flutterboost.containers.BoostFlutterFragment;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

public class FlutterWorkRommFragment extends BoostFlutterFragment {

    /**
     * Assigned only in onRegisterPlugins, and refreshVideoCourseList relies on it being set.
     */
    private MethodChannel methodChannel;

    /**
     * Read by the hosting activity when back is pressed, to choose the result code.
     */
    private boolean isCancel = false;

    public boolean isCancel() {
        return isCancel;
    }

    private final String GET_INFO = "com.draremex.app.draremex/channelRequestInfoGet";

    public FlutterWorkRommFragment() {
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // A null bundle is swapped for one holding an empty tag, so getContainerParams never reads
        // from a null arguments bundle.
        if (args == null) {
            args = new Bundle();
            args.putString("tag", "");
        }
        super.setArguments(args);
    }

    public void setTabTag(String tag) {
        // Replaces any existing arguments with a fresh bundle holding only the tag, so workRoomId
        // and workRoomName read back as null until another bundle is set.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        super.setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from another screen, asks Flutter to reload the course
        // list.
        refreshVideoCourseList();
    }

    @Override
    public void onRegisterPlugins(PluginRegistry pluginRegistry) {
        methodChannel = new MethodChannel(getBoostFlutterView(), GET_INFO);
        // One handler dispatches on the method name, each branch ends by answering the call, and
        // unknown names get notImplemented.
        methodChannel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("requestInfo")) {
                // Any exception while gathering the stored user values goes back to Flutter as an
                // error with code requestInfo and the exception message, instead of a map.
                try {
                    Map<String, String> requestInfo = new HashMap<>();
                    requestInfo.put("host", SharedConfig.getInstance().getUserHostAPP());
                    requestInfo.put("sk", SharedConfig.getInstance().getUser().getSk());
                    // Both uid and uuid carry the user's uid, converted to a string.
                    requestInfo.put("uid", String.valueOf(SharedConfig.getInstance().getUser().getUid()));
                    requestInfo.put("uuid", String.valueOf(SharedConfig.getInstance().getUser().getUid()));
                    requestInfo.put("appkey", "YOUR_APP_KEY");
                    requestInfo.put("appSecret", "YOUR_APP_SECRET");
                    result.success(requestInfo);
                } catch (Exception ex) {
                    result.error("requestInfo", ex.getMessage(), null);
                }
            } else if (call.method.equals("showToast")) {
                // Non-string arguments are ignored, but the call is still answered with success.
                if (call.arguments instanceof String) {
                    ToastAlone.shortToast(((String) call.arguments));
                }
                result.success(null);
            } else if (call.method.equals("finishPage")) {
                getActivity().finish();
                result.success(null);
            } else if (call.method.equals("draremexPostCatchedException")) {
                // The standard codec decodes a Dart map as a HashMap, so the cast holds for map
                // arguments; null arguments skip the report but still get success.
                HashMap<String, String> the = (HashMap<String, String>) call.arguments;
                if (the != null) {
                    String crash_message = the.get("crash_message");
                    String crash_detail = the.get("crash_detail");
                    Ln.e(crash_detail);
                    // The report text is the message, a spaced line break, then the detail; a
                    // missing key shows up as "null" in the string.
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_FLUTTER, crash_message + " \n " + crash_detail);
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
        GeneratedPluginRegistrant.registerWith(pluginRegistry);
    }

    @Override
    public String getContainerName() {
        return "hx://workRoomDetail";
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map getContainerParams() {
        Map params = new HashMap();
        // Bundle.getString returns null for an absent key, so values not present in the arguments
        // reach Flutter as null.
        params.put("tag", getArguments().getString("tag"));
        params.put("workRoomId", getArguments().getString("workRoomId"));
        params.put("workRoomName", getArguments().getString("workRoomName"));
        return params;
    }

    public void refreshVideoCourseList() {
        // Sends a notification with no arguments and no result callback; onRegisterPlugins must
        // have run first, since methodChannel is assigned only there.
        methodChannel.invokeMethod("workRoomCourseRefresh", null);
    }

    @Override
    public void destroyContainer() {
    }

    public static FlutterWorkRommFragment instance(String tag) {
        // Arguments start with just the given tag, and a later setArguments call replaces them
        // entirely.
        FlutterWorkRommFragment fragment = new FlutterWorkRommFragment();
        fragment.setTabTag(tag);
        return fragment;
    }
}
