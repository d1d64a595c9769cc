package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's question asked in a live room. The stand-in SDK makes one for each question the user asks (nothing arrives from others); the app reads it in the listeners.
 */
public class Question {

    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private int isPublish;
    private String time;

    public Question() {
    }

    /** A question as the SDK makes it for the room. */
    public Question(String id, String content, String questionUserId, String questionUserName, String time) {
        this.id = id;
        this.content = content;
        this.questionUserId = questionUserId;
        this.questionUserName = questionUserName;
        this.time = time;
    }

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
