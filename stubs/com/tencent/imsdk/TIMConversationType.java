package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's conversation kinds; the app only talks in groups (live rooms).
 */
public enum TIMConversationType {
    Group
}
