package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The activity of a live: its entry icon and page.
 */
public class LiveActivityResponse implements Serializable {

    private String activityIcon;
    private String activityLongUrl;

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityLongUrl() {
        return activityLongUrl;
    }
}
