package com.zalrerex.sdk.event;

/** TODO stand-in */
public class Callback {
}
