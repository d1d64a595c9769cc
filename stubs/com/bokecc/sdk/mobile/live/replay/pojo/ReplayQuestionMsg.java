package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in for the CC live SDK's question of a replay. The stand-in SDK reaches no CC replay server, so the SDK never makes one; the app reads it in the replay listeners.
 */
public class ReplayQuestionMsg {

    private String questionId;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private int isPublish;
    private int time;

    public String getQuestionId() {
        return questionId;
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

    public int getTime() {
        return time;
    }
}
