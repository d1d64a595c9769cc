package com.gensee.player;

/**
 * Stand-in for the Gensee live SDK's video qualities a live player can switch between.
 */
public enum VideoRate {
    RATE_LOW,
    RATE_NORMAL
}
