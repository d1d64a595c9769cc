package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's user status listener, set through {@link TIMUserConfig}: the
 * account was logged in on another device, or its signature expired. The stand-in service has one
 * device and does not check signatures, so neither is ever reported.
 */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
