package com.google.android.exoplayer2.decoder;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so all counters stay 0.
 */
public final class DecoderCounters {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
