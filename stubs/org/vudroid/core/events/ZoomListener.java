package org.vudroid.core.events;

/**
 * Stand-in for VuDroid's ZoomListener (org.vudroid, not served by any registry): told when the
 * zoom of a {@link org.vudroid.core.models.ZoomModel} changes.
 */
public interface ZoomListener {
    void zoomChanged(float newZoom, float oldZoom);
}
