package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's start settings, given to {@link TIMManager#init}: the app's
 * IM app id, crash reporting, log printing and log level. The switches are only kept (the
 * stand-in reports no crashes and writes no IM log).
 */
public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean crashReport = true;
    private boolean logPrint = true;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        this.crashReport = enable;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        this.logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        this.logLevel = level;
        return this;
    }

    int getSdkAppId() {
        return sdkAppId;
    }
}
