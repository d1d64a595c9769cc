package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so no track is selected.
 */
public interface TrackSelection {

    /** Makes track selections. */
    interface Factory {
    }
}
