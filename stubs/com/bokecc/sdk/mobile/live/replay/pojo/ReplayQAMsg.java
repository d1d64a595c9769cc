package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.TreeSet;

/**
 * Stand-in for the CC live SDK's question with its answers in a replay. The stand-in SDK reaches no CC replay server, so the SDK never makes one; the app reads it in the replay listeners.
 */
public class ReplayQAMsg {

    private ReplayQuestionMsg replayQuestionMsg;
    private TreeSet<ReplayAnswerMsg> replayAnswerMsgs;

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return replayQuestionMsg;
    }

    public TreeSet<ReplayAnswerMsg> getReplayAnswerMsgs() {
        return replayAnswerMsgs;
    }
}
