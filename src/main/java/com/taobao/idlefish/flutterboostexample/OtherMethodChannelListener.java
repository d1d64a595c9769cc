/*
 * Callback for Flutter method calls that the shared channel handler does not recognize.
 */
package com.taobao.idlefish.flutterboostexample;

import io.flutter.plugin.common.MethodCall;

public interface OtherMethodChannelListener {
    void onOtherMethodChannel(MethodCall call);
}
