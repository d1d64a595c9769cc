package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A label of an appraisal: its name, its property (1 good, else bad) and whether it is chosen.
 */
public class AppRaiseLableVo implements Serializable {

    private long id;
    private String name;
    private int property;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProperty() {
        return property;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
