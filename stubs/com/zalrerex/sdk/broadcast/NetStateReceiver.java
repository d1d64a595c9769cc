package com.zalrerex.sdk.broadcast;

/** TODO stand-in */
public class NetStateReceiver {
}
