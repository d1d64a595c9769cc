package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (not on Maven Central): a vertical axis, left or right.
 */
public class YAxis extends AxisBase {
    /**
     * Which y axis a data set is plotted against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
