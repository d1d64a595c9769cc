package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, so no container is parsed.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
