package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The topic shown with a short video: id is the video's (news) id it belongs to, topicId and topicName
 * the topic (album) its entrance opens.
 */
public class VideoTopicVo implements Serializable {

    private int id;
    private int topicId;
    private String topicName;

    public int getId() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }
}
