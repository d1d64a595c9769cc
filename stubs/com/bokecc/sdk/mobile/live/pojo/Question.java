package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's question asked in a live room. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class Question {

    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private int isPublish;
    private String time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public String getTime() {
        return time;
    }
}
