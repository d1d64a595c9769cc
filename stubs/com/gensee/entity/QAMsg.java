package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's question-and-answer record of a recording.
 */
public class QAMsg {

    private String questId;
    private String question;
    private String questOwnerId;
    private String questOwnerName;
    private long questTimgstamp;
    private String answer;
    private String answerOwner;

    public String getQuestId() {
        return questId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestOwnerId() {
        return questOwnerId;
    }

    public String getQuestOwnerName() {
        return questOwnerName;
    }

    public long getQuestTimgstamp() {
        return questTimgstamp;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }
}
