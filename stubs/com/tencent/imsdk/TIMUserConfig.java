package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's per-user settings: the connection and user status listeners,
 * given to {@link TIMManager#setUserConfig}.
 */
public class TIMUserConfig {

    private TIMConnListener connectionListener;
    private TIMUserStatusListener userStatusListener;

    public void setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }
}
