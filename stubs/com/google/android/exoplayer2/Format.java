package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so no Format is ever reported.
 */
public final class Format {
}
