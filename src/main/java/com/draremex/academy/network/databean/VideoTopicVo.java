package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The topic shown with a short video.
 */
public class VideoTopicVo implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
