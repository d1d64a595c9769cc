package com.zalrerex.sdk.data;

import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's chat and question messages of a recording, loaded from the SDK's server
 * as the recording plays. The stand-in reaches no server and nothing plays, so the lists stay empty
 * and the listeners are never called.
 */
public class PlaybackDataManage {

    /** Which messages a listener follows. */
    public enum DataType {
        CHAT,
        QUESTION
    }

    private static final PlaybackDataManage INSTANCE = new PlaybackDataManage();

    private final List<ChatEntity> chatList = new ArrayList<>();
    private final List<QuestionEntity> questionList = new ArrayList<>();
    private HtDispatchPlaybackMsgListener chatListener;
    private HtDispatchPlaybackMsgListener questionListener;

    public static PlaybackDataManage getInstance() {
        return INSTANCE;
    }

    public List<ChatEntity> getChatList() {
        return chatList;
    }

    public List<QuestionEntity> getQuestionList() {
        return questionList;
    }

    public void setChatListener(HtDispatchPlaybackMsgListener listener) {
        this.chatListener = listener;
    }

    public void setQuestionListener(HtDispatchPlaybackMsgListener listener) {
        this.questionListener = listener;
    }

    public void startAutoScroll(AutoScrollListener listener, DataType type) {
    }
}
