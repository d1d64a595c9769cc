package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (not on Maven Central): the horizontal axis and where its
 * labels go.
 */
public class XAxis extends AxisBase {
    /**
     * Where the labels of the x axis are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
