package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so the array is empty.
 */
public final class TrackGroupArray {
    public final int length = 0;
}
