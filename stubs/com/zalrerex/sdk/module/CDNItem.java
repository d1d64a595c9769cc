package com.zalrerex.sdk.module;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's stream line (CDN) with its operators, and whether it is the chosen one.
 */
public class CDNItem {

    private final List<NetItem> operators = new ArrayList<>();
    private boolean selected;

    public List<NetItem> getOperators() {
        return operators;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
