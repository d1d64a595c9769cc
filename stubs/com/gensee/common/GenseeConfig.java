package com.gensee.common;

/**
 * Stand-in for the Gensee live SDK's global settings, which the app sets before joining.
 */
public class GenseeConfig {

    /** Whether chat messages are to be received. */
    public static boolean isNeedChatMsg = true;
}
