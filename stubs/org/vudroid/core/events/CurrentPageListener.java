package org.vudroid.core.events;

/**
 * Stand-in for VuDroid's CurrentPageListener (org.vudroid, not served by any registry): told the
 * zero-based index of the page now at the top of the document view.
 */
public interface CurrentPageListener {
    void currentPageChanged(int pageIndex);
}
