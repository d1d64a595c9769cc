package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's answer to a question in a live room. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class Answer {

    private String questionId;
    private String content;
    private String answerUserId;
    private String answerUserName;
    private String userRole;
    private int isPrivate;
    private String receiveTime;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getUserRole() {
        return userRole;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
