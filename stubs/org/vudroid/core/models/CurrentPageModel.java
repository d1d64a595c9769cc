package org.vudroid.core.models;

import org.vudroid.core.events.CurrentPageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for VuDroid's CurrentPageModel (org.vudroid, not served by any registry): the page at
 * the top of the document view, and the {@link CurrentPageListener}s told when it changes.
 */
public class CurrentPageModel {

    private final List<Object> mListeners = new ArrayList<>();
    private int mCurrentPageIndex;

    /**
     * Adds a listener; one that is not a {@link CurrentPageListener} hears nothing.
     */
    public void addEventListener(Object listener) {
        mListeners.add(listener);
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        if (mCurrentPageIndex == currentPageIndex) {
            return;
        }
        mCurrentPageIndex = currentPageIndex;
        for (Object listener : mListeners) {
            if (listener instanceof CurrentPageListener) {
                ((CurrentPageListener) listener).currentPageChanged(currentPageIndex);
            }
        }
    }
}
