package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's log levels, given in {@link TIMSdkConfig}.
 */
public enum TIMLogLevel {
    DEBUG
}
