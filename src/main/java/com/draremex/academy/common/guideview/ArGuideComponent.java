package com.draremex.academy.common.guideview;

/**
 * The guide of the AR entry: the same arrow, words and button pictures as SimpleComponent, placed
 * below its target (the AR title at the top of the page) unless set otherwise.
 */
public class ArGuideComponent extends SimpleComponent {

    public ArGuideComponent() {
        setAnchor(ANCHOR_BOTTOM);
    }
}
