package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The activity of a mobile live: its entry icon and page.
 */
public class LiveActivityVo implements Serializable {

    private String activityIconUrl;
    private String activityUrl;

    public String getActivityIconUrl() {
        return activityIconUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
