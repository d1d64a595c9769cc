/*
 * Content callbacks for an online replay; the DWLiveReplay stub stores the listener, but its login
 * and start do nothing, so none of these run.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Stand-in for the CC live SDK's listener of an online replay's content: chat, questions,
 * broadcasts, document pages and lines.
 */
public interface DWLiveReplayListener {

    void onInitFinished();

    void numberOfReceivedLines(int lineCount);

    void onException(DWLiveException exception);

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgs);

    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos);

    void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage);
}
