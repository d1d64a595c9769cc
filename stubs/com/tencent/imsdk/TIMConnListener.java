package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's connection listener, set through {@link TIMUserConfig}.
 */
public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
