package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, this source keeps its URI and
 * loads nothing.
 */
public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    /** Listener of load errors; never called here. */
    public interface EventListener {
        void onLoadError(java.io.IOException error);
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void releaseSource() {
    }
}
