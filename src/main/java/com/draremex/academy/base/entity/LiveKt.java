/*
 * Holds one shared integer constant, CC_LIVE_WAY, set to 5.
 */
package com.draremex.academy.base.entity;

public final class LiveKt {
     public static final int CC_LIVE_WAY = 5;
}
