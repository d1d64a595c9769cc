package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's teacher online in a live room. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners. The app only names the type.
 */
public class TeacherInfo {
}
