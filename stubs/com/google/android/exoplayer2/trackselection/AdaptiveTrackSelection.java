package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so no track is selected.
 */
public final class AdaptiveTrackSelection implements TrackSelection {

    /** Keeps the bandwidth meter the selection would adapt to. */
    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
