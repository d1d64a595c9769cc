package org.vudroid.core.models;

import org.vudroid.core.events.ZoomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for VuDroid's ZoomModel (org.vudroid, not served by any registry): the document's zoom,
 * 1 and above, and the {@link ZoomListener}s told of its changes.
 */
public class ZoomModel {

    private final List<Object> mListeners = new ArrayList<>();
    private float mZoom = 1f;

    /**
     * Adds a listener; one that is not a {@link ZoomListener} hears nothing.
     */
    public void addEventListener(Object listener) {
        mListeners.add(listener);
    }

    public float getZoom() {
        return mZoom;
    }

    public void setZoom(float zoom) {
        zoom = Math.max(1f, zoom);
        if (zoom == mZoom) {
            return;
        }
        float old = mZoom;
        mZoom = zoom;
        for (Object listener : mListeners) {
            if (listener instanceof ZoomListener) {
                ((ZoomListener) listener).zoomChanged(zoom, old);
            }
        }
    }
}
