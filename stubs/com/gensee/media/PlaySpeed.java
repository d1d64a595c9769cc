package com.gensee.media;

/**
 * Stand-in for the Gensee SDK's playback speeds of a recording, each with its code 0 to 4 (1x to 2x
 * in steps of 0.25).
 */
public enum PlaySpeed {
    SPEED_NORMAL(0),
    SPEED_125(1),
    SPEED_150(2),
    SPEED_175(3),
    SPEED_200(4);

    private final int value;

    PlaySpeed(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
