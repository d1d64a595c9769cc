package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so no data is read.
 */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {
    }
}
