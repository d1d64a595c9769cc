package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, and no bandwidth is measured.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter {

    @Override
    public long getBitrateEstimate() {
        return 0;
    }
}
