package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in for the CC live SDK's document page of a replay. The stand-in SDK reaches no CC replay server, so the SDK never makes one; the app reads it in the replay listeners. The app only names the type.
 */
public class ReplayPageInfo {
}
