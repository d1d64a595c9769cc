package com.zalrerex.sdk;

/** TODO stand-in */
public class HtSdk {
}
