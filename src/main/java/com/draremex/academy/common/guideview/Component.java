package com.draremex.academy.common.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * What a guide shows next to the highlighted view: the view itself, on which side of the target
 * it stands (anchor) and how it lines up with it (fit position), and the pictures and margins it
 * is built from.
 */
public interface Component {

    /** Left of the target. */
    int ANCHOR_LEFT = 1;
    /** Right of the target. */
    int ANCHOR_RIGHT = 2;
    /** Below the target. */
    int ANCHOR_BOTTOM = 3;
    /** Above the target. */
    int ANCHOR_TOP = 4;
    /** Over the target. */
    int ANCHOR_OVER = 5;

    /** Lined up with the start (left or top) of the target. */
    int FIT_START = 16;
    /** Lined up with the end (right or bottom) of the target. */
    int FIT_END = 32;
    /** Centred on the target. */
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    void setAnchor(int anchor);

    int getFitPosition();

    /** Extra horizontal shift in pixels. */
    int getXOffset();

    /** Extra vertical shift in pixels. */
    int getYOffset();

    /** Arrow, words and button pictures; 0 keeps the layout's own. */
    void loadRes(int arrowResId, int wordsResId, int btnResId);

    /** Top margins in dp of arrow, words and button; 0 keeps the layout's own. */
    void loadMargin(int arrowDpValue, int wordsDpValue, int btnDpValue);

    /** Right padding in pixels of the whole component. */
    void loadOffset(int offset);

    Component setListener(SimpleComponent.ComponentListener listener);
}
