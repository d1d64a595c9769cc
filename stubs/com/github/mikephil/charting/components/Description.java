package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (not on Maven Central): a text in a chart's corner,
 * drawn while enabled and not empty.
 */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
