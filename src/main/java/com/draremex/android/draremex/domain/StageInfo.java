package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * One stage of the stage list.
 */
public class StageInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
