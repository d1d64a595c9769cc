package org.vudroid.core.events;

/**
 * Stand-in for VuDroid's DecodingProgressListener (org.vudroid, not served by any registry): told
 * how many pages are being decoded, whenever that changes.
 */
public interface DecodingProgressListener {
    void decodingProgressChanged(int currentlyDecoding);
}
