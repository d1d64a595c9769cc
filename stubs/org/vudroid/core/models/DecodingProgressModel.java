package org.vudroid.core.models;

import org.vudroid.core.events.DecodingProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for VuDroid's DecodingProgressModel (org.vudroid, not served by any registry): how many
 * pages are being decoded, and the {@link DecodingProgressListener}s told when that changes.
 */
public class DecodingProgressModel {

    private final List<Object> mListeners = new ArrayList<>();
    private int mCurrentlyDecoding;

    /**
     * Adds a listener; one that is not a {@link DecodingProgressListener} hears nothing.
     */
    public void addEventListener(Object listener) {
        mListeners.add(listener);
    }

    public void increase() {
        mCurrentlyDecoding++;
        dispatch();
    }

    public void decrease() {
        mCurrentlyDecoding--;
        dispatch();
    }

    private void dispatch() {
        for (Object listener : mListeners) {
            if (listener instanceof DecodingProgressListener) {
                ((DecodingProgressListener) listener).decodingProgressChanged(mCurrentlyDecoding);
            }
        }
    }
}
