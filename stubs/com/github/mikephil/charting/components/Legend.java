package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (not on Maven Central). The stand-in chart draws no legend;
 * only whether it is enabled is kept.
 */
public class Legend extends ComponentBase {
}
