/*
 * String identifiers for the news, video and topic detail kinds.
 */
package com.draremex.academy.discover.adapter;

public interface InfoType {

    String NEWS_TYPE = "newsdetail";
    String VIDEO_TYPE = "videodetail";
    String TOPIC_TYPE = "topicdetail";

}
