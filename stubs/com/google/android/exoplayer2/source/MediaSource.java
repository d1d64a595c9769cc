package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: a MediaSource names its URI and reads its media's length.
 */
public interface MediaSource {

    void releaseSource();

    /**
     * The media's length in ms as its data states it, or a negative value when unknown; it
     * blocks on the data, so the player calls it off its looper. Unknown unless a source reads it.
     */
    default long readDurationMs() {
        return -1;
    }
}
